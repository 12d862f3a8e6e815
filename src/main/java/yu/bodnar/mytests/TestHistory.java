/*
 * Data holder for one recorded answer to a question: the question ID, a number, and the chosen
 * answer IDs kept as one string of IDs each followed by a semicolon. The int-array setter and
 * getIDFinalAnswersArray convert between that string and an array.
 */
package yu.bodnar.mytests;

public class TestHistory {
    private int ID;
    private int IDQuestion;
    /**
     * Example: the array {3, 7} is stored as "3;7;".
     */
    private String IDFinalAnswers;
    private int Number;

    public TestHistory () {}

    public TestHistory(int iq, String ifa, int num) {
        this.setIDQuestion(iq);
        this.setIDFinalAnswers(ifa);
        this.setNumber(num);
    }

    public int getID(){
        return this.ID;
    }

    public int getIDQuestion(){
        return this.IDQuestion;
    }

    public String getIDFinalAnswer(){
        return this.IDFinalAnswers;
    }
    public int[] getIDFinalAnswersArray(){
        // split drops the trailing empty piece, so "3;7;" gives {3, 7}. An empty string makes
        // parseInt throw on "", and a null string throws at split.
        String[] ans = this.getIDFinalAnswer().split(";");
        int mass[] = new int[ans.length];
        for(int i = 0; i < mass.length; i++) {
            mass[i] = Integer.parseInt(ans[i]);
        }
        return mass;
    }

    public int getNumber(){
        return this.Number;
    }

    public void setID(int id){
        this.ID = id;
    }

    public void setIDQuestion(int qid){
        this.IDQuestion = qid;
    }

    public void setIDFinalAnswers(String ifas){
        this.IDFinalAnswers = ifas;
    }
    public void setIDFinalAnswers(int[] ifa){
        String out = "";
        for(int i = 0; i < ifa.length; i++) {
            out = out + ifa[i] + ";";
        }
        this.setIDFinalAnswers(out);
    }

    public void setNumber(int n){
        this.Number = n;
    }

    @Override
    public String toString(){
        return "Test [id = " + this.ID + ", Question = " + this.IDQuestion +
                ", Answer = (" + this.IDFinalAnswers + "), Number = " + this.Number + "]";
    }
}
