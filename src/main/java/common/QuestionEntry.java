/*
 * Immutable holder of a question's text and the creation date stored with it, both fixed by the
 * constructor.
 */
package common;

/** The question picked for a day, as stored in the loveQuestion table. */
public final class QuestionEntry {
    public final String questionText;
    public final String createDate;

    public QuestionEntry(String questionText, String createDate) {
        this.questionText = questionText;
        this.createDate = createDate;
    }
}
