// Stand-in (stubs/): Google Mobile Ads SDK data object (native ad options)
// Written from its callers: the fields its creator reads, in the order they are passed.
package ads.client;


public final class ConfigOptions {
    public final int firstNumber;
    public final boolean firstFlag;
    public final int secondNumber;
    public final boolean secondFlag;
    public final int thirdNumber;
    public final FlagsParcel flagsParcel;
    public final boolean thirdFlag;
    public final int fourthNumber;

    public ConfigOptions(int firstNumber, boolean firstFlag, int secondNumber, boolean secondFlag, int thirdNumber, FlagsParcel flagsParcel, boolean thirdFlag, int fourthNumber) {
        this.firstNumber = firstNumber;
        this.firstFlag = firstFlag;
        this.secondNumber = secondNumber;
        this.secondFlag = secondFlag;
        this.thirdNumber = thirdNumber;
        this.flagsParcel = flagsParcel;
        this.thirdFlag = thirdFlag;
        this.fourthNumber = fourthNumber;
    }
}
