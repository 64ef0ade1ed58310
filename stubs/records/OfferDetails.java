// Stand-in (stubs/): Google measurement SDK data object
// Written from its callers: the fields its creator reads, in the order they are passed.
package records;


public final class OfferDetails {
    public final String firstText;
    public final String secondText;
    public final CardDetails cardDetails;
    public final long firstLong;
    public final boolean flag;
    public final String thirdText;
    public final EventEntry firstEvent;
    public final long secondLong;
    public final EventEntry secondEvent;
    public final long thirdLong;
    public final EventEntry thirdEvent;

    public OfferDetails(String firstText, String secondText, CardDetails cardDetails, long firstLong, boolean flag, String thirdText, EventEntry firstEvent, long secondLong, EventEntry secondEvent, long thirdLong, EventEntry thirdEvent) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.cardDetails = cardDetails;
        this.firstLong = firstLong;
        this.flag = flag;
        this.thirdText = thirdText;
        this.firstEvent = firstEvent;
        this.secondLong = secondLong;
        this.secondEvent = secondEvent;
        this.thirdLong = thirdLong;
        this.thirdEvent = thirdEvent;
    }
}
