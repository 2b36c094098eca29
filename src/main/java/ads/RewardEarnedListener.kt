package ads

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

/** Tells the listener that the user watched enough of the rewarded ad to earn the reward. */
class RewardEarnedListener(
    private val listener: RewardedAdLoader.RewardedAdListener?,
    private val loader: RewardedAdLoader
) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(reward: RewardItem) {
        listener?.onRewardEarned()
    }
}
