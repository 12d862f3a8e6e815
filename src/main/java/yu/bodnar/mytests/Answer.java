/*
 * Pairs one answer's text with its correctness value; the constructor leaves color at 0.
 */
package yu.bodnar.mytests;

public class Answer {
    int color;
    int correct;
    String answer;

    Answer(String answer, int checked){
        this.answer = answer;
        this.correct = checked;
    }
}
