// Stand-in (stubs/): Google Mobile Ads SDK data object
// Written from its callers: the fields its creator reads, in the order they are passed.
package ads.client;


public final class TimedRecord {
    public final int firstNumber;
    public final int secondNumber;
    public final long longNumber;
    public final String name;

    public TimedRecord(int firstNumber, int secondNumber, long longNumber, String name) {
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.longNumber = longNumber;
        this.name = name;
    }
}
