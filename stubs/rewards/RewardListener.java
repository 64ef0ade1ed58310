// Stand-in (stubs/): Google Mobile Ads SDK: what a rewarded ad callback holds as the listener of an earned reward.
package rewards;

public interface RewardListener {
}
