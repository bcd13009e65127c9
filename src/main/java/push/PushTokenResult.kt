package push

/** What became of the client's push token at the push api. */
enum class PushTokenResult {
    SUBSCRIBED, UNSUBSCRIBED
}
