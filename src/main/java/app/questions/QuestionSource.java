/*
 * The ordinal is what gets stored, so reordering the constants would change what saved rows mean.
 */
package app.questions;

/** Where a question comes from: the bundled list or the user; stored as its ordinal. */
public enum QuestionSource {
    INTERNAL,
    EXTERNAL
}
