package wallpaper.cover.callback

/** Told when the user presses Home (or holds it for the recent apps). */
interface HomeKeyListener {
    fun onHomePressed()

    fun onHomeLongPressed()
}
