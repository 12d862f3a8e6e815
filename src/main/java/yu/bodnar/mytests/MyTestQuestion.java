/*
 * Holds one question with an array of its answers and moves them to and from TestSQLite. GetFromDB
 * fills both from a question ID, NewRecord_in_DB inserts the question and then each answer, and
 * the update and delete methods pass the held objects to the database. Adding an answer copies the
 * array into one a slot longer.
 */
package yu.bodnar.mytests;

import java.util.List;

public class MyTestQuestion {
    private TestQuestion Question; private int ID_Question;
    private TestAnswer[] Answers;


    public MyTestQuestion(){}

    /**
     * Keeps the question's ID so that SetAnswer(String, int) can tie new answers to it.
     */
    public MyTestQuestion(TestQuestion Question, TestAnswer[] Answers)
    {
        this.Question = Question;
        this.Answers = Answers;
        ID_Question = Question.getID();
    }

    public void SetQuestion(TestQuestion Question) { this.Question = Question; ID_Question = Question.getID();}

    /**
     * Builds a TestQuestion from its text and theme; ID_Question takes whatever ID that object
     * reports at this point.
     */
    public void SetQuestion(String Question_STR,int Theme) {this.Question = new TestQuestion(Question_STR, Theme); ID_Question = this.Question.getID(); }

    public void DeleteQuestion_from_DB(TestSQLite TestDB){
        TestDB.deleteTestQuestion(this.Question);
    }
   public void UpdateQuestion_in_DB(TestSQLite TestDB, String STR_Question_NEW){
       TestDB.updateTestQuestion(this.Question,STR_Question_NEW);
   }
    public void SetAnswers(TestAnswer[] Answers) { this.Answers = Answers; }

    /**
     * Answers must already be set, or reading its length throws. With two answers, a new
     * three-slot array gets the old ones at 0 and 1.
     */
    public void SetAnswer(TestAnswer Answer) {
       TestAnswer[] Answers;
        Answers = this.Answers;
        int old_Count_ANS = Answers.length;
        int current_Count_ANS = old_Count_ANS + 1;

        this.Answers = new TestAnswer[current_Count_ANS];

        for (int i = 0; i < old_Count_ANS; i++) {
            this.Answers[i] = Answers[i];
        }
        // the new answer goes into the last slot
        this.Answers[old_Count_ANS] = Answer;
     }

    /**
     * Works like the other SetAnswer, but builds the TestAnswer from its text, its correct flag
     * and the held ID_Question.
     */
    public void SetAnswer(String Answer_STR,int Correct){
        TestAnswer[] Answers;
        Answers = this.Answers;
        int old_Count_ANS = Answers.length;
        int current_Count_ANS = old_Count_ANS + 1;

        this.Answers = new TestAnswer[current_Count_ANS];

        for (int i = 0; i < old_Count_ANS; i++) {
            this.Answers[i] = Answers[i];
        }
        // the new answer goes into the last slot
        this.Answers[old_Count_ANS] = new TestAnswer(Answer_STR,Correct,ID_Question);
    }
    /**
     * Deletes only the last answer in the array from the database, then reloads the array from
     * getAllAnswerQ so it matches what remains. With an empty array nothing is deleted, but the
     * reload still runs.
     */
    public void DeleteAnswer_from_DB(TestSQLite TestDB) {
        TestAnswer[] Answers;
        Answers = this.Answers;
        int old_Count_ANS = Answers.length;

        if (old_Count_ANS > 0)
            TestDB.deleteTestAnswer(Answers[old_Count_ANS - 1]);

        List<TestAnswer> answerList = TestDB.getAllAnswerQ(this.ID_Question);
        old_Count_ANS = answerList.size();
        this.Answers = new TestAnswer[old_Count_ANS];
        for (int i = 0; i < old_Count_ANS; i++)
            this.Answers[i] = answerList.get(i);


    }

    /**
     * Updates min(new count, held count) answers pairwise by index. For example, three new texts
     * against five held answers update answers 0 to 2 and leave 3 and 4 as they were. Correct_NEW
     * must be at least that long.
     */
    public void UpdateAnswer_in_DB(TestSQLite TestDB,String[] Answers_NEW,int[] Correct_NEW){

        int NEW_Count_ANS = Answers_NEW.length;
        int n = this.Answers.length;
        if (NEW_Count_ANS == n)
            n = NEW_Count_ANS;
        else if (NEW_Count_ANS >= this.Answers.length)
            n = this.Answers.length;
        else if (NEW_Count_ANS < this.Answers.length)
            n = NEW_Count_ANS;
        else
            n = 0; //проблема

        for (int i = 0; i < n; i++)
            TestDB.updateTestAnswer(this.Answers[i],Answers_NEW[i],Correct_NEW[i]);
    }


    public TestQuestion getQuestion(){return this.Question;}
    public String getQuestionSTR(){return this.Question.getQuestion();}
    public TestAnswer getAnswer(int i)
    {
        return this.Answers[i];
    }
    public String getAnswerSTR(int i)
    {
        return this.Answers[i].getAnswer();
    }
    public int getSizeAnswers()
    {
        return this.Answers.length;
    }



    /**
     * Replaces both the question and the answer array with the database contents for that ID.
     */
    public void GetFromDB(TestSQLite TestDB,int ID_Question){
        this.Question = TestDB.getQuestion(ID_Question);
        this.ID_Question = ID_Question;

        List<TestAnswer> answerList = TestDB.getAllAnswerQ(ID_Question);
        int NumberOfAnswers = answerList.size();
        this.Answers = new TestAnswer[NumberOfAnswers];
        for (int i = 0; i < NumberOfAnswers; i++)
            this.Answers[i] = answerList.get(i);

    }

    /**
     * Inserts the question before its answers.
     */
    public void NewRecord_in_DB(TestSQLite TestDB) {
        TestDB.addTestQuestion(this.Question);
        for (int i = 0; i < this.getSizeAnswers() ; i++)
            TestDB.addTestAnswer(this.Answers[i]);
    }




}
