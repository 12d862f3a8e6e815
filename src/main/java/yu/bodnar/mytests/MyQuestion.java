/*
 * Holds one question's text with its answers, answers lookups by index or by text, and can write
 * itself to the database.
 */
package yu.bodnar.mytests;

public class MyQuestion {
    private String Question;
    private MyAnswer[] Answers;

    public MyQuestion() {
    }

    public  MyQuestion(String stringQ, MyAnswer[] myAnswers){
        Question = stringQ; Answers = myAnswers;
    }

    public void setQuestion(String question){
        Question = question;
    }
    public void setAnswers(MyAnswer[] myAnswers){
        Answers = myAnswers;
    }

    public String getQuestion(){
        return Question;
    }
    public MyAnswer[] getAnswers(){
        return Answers;
    }

    public String getAnswerMI(int i){
        return Answers[i].toString();
    }

    public int getAnswerSize(){
        return Answers.length;
    }

    public int getAnswerTrue(int i){
        return Answers[i].getCorrect();
    }

    // Returns 2 when no answer with the given text exists
    public int getAnswerTrue(String str){
        int correct = 2;
        for(int i = 0, len = Answers.length; i < len; i++){
            // Every answer is checked, so if two share the text, the last one's flag is returned.
            if (Answers[i].getAnswer().equals(str))
                correct= Answers[i].getCorrect();

        }
        return correct;
    }

    public void RecordInDB(TestSQLite db, int IDTheme){
        // The question is inserted first because its returned ID links each answer row to it.
        int IDQuestion = db.addTestQuestion(new TestQuestion (Question, IDTheme));
        for(int j = 0; j<Answers.length; j++){
            db.addTestAnswer(new TestAnswer(Answers[j].getAnswer(), Answers[j].getCorrect(), IDQuestion));
        }
    }


    public boolean ContainAmong(){

        int sum=0;

        // With flags of 1 and 0, a positive sum means at least one answer is marked correct. An
        // empty array gives false.
        for(int i = 0; i<Answers.length;i++){
            sum += Answers[i].getCorrect();
        }

        if (sum>0) {return true;}
        else {return false;}


    }
}
