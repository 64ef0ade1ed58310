/*
 * Because rows keep the ordinal, NOT_SEEN is 0, LIKED is 1 and DISLIKED is 2.
 */
package app.questions;

/** A question's state; stored as its ordinal in the questionStatus column. */
public enum QuestionStatus {
    NOT_SEEN,
    LIKED,
    DISLIKED
}
