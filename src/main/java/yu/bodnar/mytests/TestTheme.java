/*
 * Plain data holder for one theme record: its id, name, Time string, the MixQuestion and MixAnswer
 * ints and a public Selected flag, each read and written through getters and setters.
 */
package yu.bodnar.mytests;

public class TestTheme {

	// private variables
	private int ID;
	private String NameTheme;
	private String Time;
	private int MixQuestion;
	private int MixAnswer;
	public boolean Selected;

	public TestTheme() {
	}

	public TestTheme(String nameTheme) {
		this.setNameTheme(nameTheme);
	}

	public int getID() {
		return ID;
	}

	public String getNameTheme() {
		return NameTheme;
	}

	public String getTime() {
		return Time;
	}

	public int getMixQuestion() {
		return MixQuestion;
	}

	public int getMixAnswer() {
		return MixAnswer;
	}

	// setters
	public void setID(int ID) {
		this.ID = ID;
	}

	public void setNameTheme(String NameTheme) {
		this.NameTheme = NameTheme;
	}

	public void setTime(String Time) {
		this.Time = Time;
	}

	public void setMixQuestion(int MixQuestion) {
		this.MixQuestion = MixQuestion;
	}

	public void setMixAnswer(int MixAnswer) {
		this.MixAnswer = MixAnswer;
	}

	/**
	 * Example: ID 3 and NameTheme "Math" give "Theme [id = 3, theme = Math]".
	 */
	@Override
	public String toString() {

		return "Theme [id = " + ID + ", theme = " + NameTheme + "]";
	}

}
