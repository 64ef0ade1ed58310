/*
 * Value type with final id, text, status and source fields, plus equality, hashing and a readable
 * string built from all four. The id is compared first, so questions with different ids are
 * rejected without looking at the text. Equal questions hash alike because every field that equals
 * checks also feeds hashCode.
 */
package question;

import app.questions.QuestionStatus;

import kotlin.jvm.internal.Intrinsics;

import app.questions.QuestionSource;

public final class Question {

    public final int questionId;
    public final String questionText;
    public final QuestionStatus status;
    public final QuestionSource source;

    public Question(int questionId, String questionText, QuestionStatus status, QuestionSource source) {
        this.questionId = questionId;
        this.questionText = questionText;
        this.status = status;
        this.source = source;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Question)) {
            return false;
        }
        Question question = (Question) obj;
        if (this.questionId != question.questionId) {
            return false;
        }
        // Text is compared through Intrinsics.areEqual, while status and source are compared by
        // reference.
        if (!Intrinsics.areEqual(this.questionText, question.questionText)) {
            return false;
        }
        if (this.status != question.status) {
            return false;
        }
        return this.source == question.source;
    }

    @Override
    public final int hashCode() {
        // Evaluates ((id * 31 + text hash) * 31 + status hash) * 31 + source hash, with int
        // overflow wrapping. For id 1 this gives ((31 + text hash) * 31 + status hash) * 31 +
        // source hash. It throws NullPointerException if text, status or source is null, even
        // though equals accepts null text.
        return this.source.hashCode() + ((this.status.hashCode() + ((this.questionText.hashCode() + Integer.hashCode(this.questionId) * 31) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Question(id=" + this.questionId + ", questionText=" + this.questionText + ", status=" + this.status + ", source=" + this.source + ")";
    }
}
