/*
 * Mutable card model that FunctionWrapper's kind-0 mapping builds from a stored Question.
 */
package items;

import app.questions.QuestionSource;
import app.questions.QuestionStatus;

/** A question as a card of the deck; its status changes as the user swipes. */
public final class QuestionItem {

    public final long id;
    public final String text;
    /**
     * The only non-final field, so a card's status can be updated in place while the rest stays
     * fixed.
     */
    public QuestionStatus status;
    public final QuestionSource source;

    public QuestionItem(long id, String text, QuestionStatus status, QuestionSource source) {
        this.id = id;
        this.text = text;
        this.status = status;
        this.source = source;
    }
}
