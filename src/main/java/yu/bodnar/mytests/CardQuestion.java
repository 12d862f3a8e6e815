/*
 * Bundles a question number and text with its Answer array, which is kept by reference.
 */
package yu.bodnar.mytests;

public class CardQuestion {
    int No;
    String question;
    Answer[] answers;

    CardQuestion(int number, String quest, Answer[] ans){
        this.No = number;
        this.question = quest;
        this.answers = ans;
    }

}
