/*
 * Data holder for one question: its text, its theme ID and a database ID that stays 0 until setID
 * is called. Selected is a public flag, false on creation, that the question selection list
 * toggles directly and reads when collecting picked questions.
 */
package yu.bodnar.mytests;

public class TestQuestion {
    private int ID;
    private String Question;
    private int ThemeID;
    public boolean Selected;

    public TestQuestion () {}

    public TestQuestion(String qu, int t_id) {
        this.Question = qu;
        this.ThemeID = t_id;
    }

    public int getID(){
        return this.ID;
    }

    public String getQuestion(){
        return this.Question;
    }

    public int getThemeID(){
        return this.ThemeID;
    }

    public void setID(int id){
        this.ID = id;
    }

    public void setQuestion(String qst){
        this.Question = qst;
    }

    public void setThemeID(int t_id){
        this.ThemeID = t_id;
    }

    @Override
    public String toString(){
        return "Test [id = " + this.ID + ", Question = " + this.Question + "; theme id = " +
                this.ThemeID + "]";
    }
}
