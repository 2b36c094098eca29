package ads

/** Holds the app's one rewarded-ad loader (made by Home for users who are not pro). */
object RewardedAdHolder {
    /** Guards the creation of the loader. */
    val lock = Any()

    @JvmStatic
    var loader: RewardedAdLoader? = null
}
