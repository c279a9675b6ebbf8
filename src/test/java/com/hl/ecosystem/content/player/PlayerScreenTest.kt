package com.hl.ecosystem.content.player

import android.content.ComponentName
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import app.content.fragment.ContentAudioFragment
import app.content.fragment.VideoContentFragment
import com.evtelix.content.players.media.audio.AudioService
import app.pdf.reader.PdfReaderControl
import app.xapi.XapiIdUtils
import com.google.android.exoplayer2.ui.PlayerView
import com.hl.ecosystem.StandInSession
import com.hl.ecosystem.StandInSession.idleUntil
import com.hl.ecosystem.StandInSession.texts
import com.google.gson.JsonObject
import com.intuition.hle.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * A signed-in learner opens a video title from its details and presses play; the player
 * streams the title's link, and the playback position is stored on pause and restored when the
 * title is opened again. An audio title plays through the audio service, its player showing its name. A stream link the
 * server no longer gives closes the player, and the main screen shows its message.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInSession.start()
        @AfterClass @JvmStatic fun stopServer() = StandInSession.stop()
    }

    /** Signs in, opens the title's details and returns what pressing its play button starts. */
    private fun detailsPlayButton(title: String): () -> Intent {
        StandInSession.signIn()
        val (activity, _) = StandInSession.mainScreen()
        StandInSession.openDetails(activity, "Getting started", title)
        return {
            activity.findViewById<View>(R.id.contentDetailsButton).performClick()
            idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
            shadowOf(activity).nextStartedActivity
        }
    }

    private val podcastLink get() = Uri.parse(StandInSession.server.baseUrl().replace("127.0.0.1", "localhost") + "/content/welcome-podcast.wav")
    private val players = mutableListOf<ShadowMediaPlayer>()

    /** The system's part for the podcast: the media is 60 s long, and binding reaches the app's AudioService, which is returned. */
    private fun bindAudioService(): AudioService {
        val app = RuntimeEnvironment.getApplication()
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, podcastLink, null), ShadowMediaPlayer.MediaInfo(60_000, 0))
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        val service = Robolectric.buildService(AudioService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioService::class.java), service.onBind(Intent()))
        return service
    }

    /** Whether a media player plays the podcast's stream link. */
    private fun podcastPlaying() = players.any { it.dataSource == DataSource.toDataSource(RuntimeEnvironment.getApplication(), podcastLink, null) && it.isReallyPlaying }

    private fun shownFragment(player: PlayerActivity): Fragment? =
        player.supportFragmentManager.findFragmentByTag("contentBaseFragment")

    @Test
    fun videoStreamsTheTitleLinkAndKeepsThePosition() {
        val pressPlay = detailsPlayButton("Welcome video")
        val intent = pressPlay()
        assertEquals(PlayerActivity::class.java.name, intent.component?.className)

        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        val exo = { controller.get().findViewById<PlayerView>(R.id.exoplayerView)?.player }
        idleUntil { exo()?.currentMediaItem != null }
        assertEquals(true, shownFragment(controller.get()) is VideoContentFragment)
        val expected = StandInSession.server.baseUrl().replace("127.0.0.1", "localhost") + "/content/welcome.mp4"
        assertEquals(expected, exo()!!.currentMediaItem!!.playbackProperties!!.uri.toString())

        // The learner is 42 s in when the player goes to the background: the position is stored.
        exo()!!.seekTo(42_000)
        controller.pause()
        val host = RuntimeEnvironment.getApplication() as PdfReaderControl
        val stored = host.document.stateStore.findDocument(
            XapiIdUtils.getActivityIdXapi("r-video"), "position", host.document.actor.toJson(), "")
        assertNotNull(stored)
        assertEquals("42.0", org.json.JSONObject(String(stored!!.contents)).getString("position"))
        controller.stop().destroy()

        // Opening the title again restores it.
        val again = Robolectric.buildActivity(PlayerActivity::class.java, pressPlay()).setup().get()
        idleUntil { shownFragment(again) != null }
        val restored = BaseContentFragmentPosition.of(shownFragment(again)!!)
        assertEquals(42_000L, restored)
    }

    @Test
    fun backWhileTheStreamLinkStillLoadsClosesThePlayer() {
        val player = Robolectric.buildActivity(PlayerActivity::class.java, detailsPlayButton("Welcome video")()).create().get()
        // The stream link has not come back yet, so no content is shown when the learner presses back.
        assertNull(shownFragment(player))
        player.onBackPressed()
        assertTrue(player.isFinishing)
    }

    @Test
    fun audioPlaysThroughTheAudioServiceWithItsNotification() {
        val pressPlay = detailsPlayButton("Welcome podcast")
        val app = RuntimeEnvironment.getApplication()
        val service = bindAudioService()

        val player = Robolectric.buildActivity(PlayerActivity::class.java, pressPlay()).setup().get()
        idleUntil { shadowOf(service).lastForegroundNotification != null }
        assertTrue(shownFragment(player) is ContentAudioFragment)
        assertEquals("Welcome podcast", shownFragment(player)!!.requireView().findViewById<android.widget.TextView>(R.id.title).text.toString())
        assertTrue(shadowOf(app).boundServiceConnections.isNotEmpty())
        // The service plays the title's stream link and runs in the foreground with its notification.
        assertTrue(podcastPlaying())
        assertNotNull(shadowOf(service).lastForegroundNotification)
    }

    @Test
    fun audioFocusGrantedLaterStartsTheAudio() {
        val pressPlay = detailsPlayButton("Welcome podcast")
        bindAudioService()
        // Another app holds the focus: the system grants it later.
        val audio = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AudioManager::class.java))
        audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_DELAYED)

        Robolectric.buildActivity(PlayerActivity::class.java, pressPlay()).setup()
        idleUntil { audio.lastAudioFocusRequest != null }
        audio.lastAudioFocusRequest.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        idleUntil(::podcastPlaying)
        assertTrue(podcastPlaying())
    }

    @Test
    fun streamTheServerNoLongerGivesClosesThePlayerWithItsMessage() {
        StandInSession.signIn()
        val (activity, _) = StandInSession.mainScreen()
        StandInSession.openDetails(activity, "Getting started", "Welcome video")
        val links = (StandInSession.server.state("catalogue") as JsonObject).getAsJsonArray("titles").map { it.asJsonObject }
            .first { it["id"].asString == "t-video" }.getAsJsonObject("content").getAsJsonArray("resources")[0].asJsonObject.getAsJsonObject("links")
        val stream = links.remove("stream")
        links.addProperty("stream", "")
        try {
            val started = StandInSession.play(activity)
            idleUntil { started.get().isFinishing }
            val asked = shadowOf(activity).nextStartedActivityForResult
            assertEquals(10, asked.requestCode)
            shadowOf(activity).receiveResult(asked.intent, shadowOf(started.get()).resultCode, shadowOf(started.get()).resultIntent)
            val message = activity.getString(R.string.player_activity_content_streaming_issue)
            idleUntil { texts(activity.window.decorView).contains(message) }
            assertTrue(texts(activity.window.decorView).contains(message))
        } finally {
            links.add("stream", stream)
        }
    }
}

/** The fragment's last known position (BaseContentFragment.lastPosition), as restored from the store. */
private object BaseContentFragmentPosition {
    fun of(fragment: Fragment): Long = app.content.fragment.BaseContentFragment::class.java
        .getDeclaredField("lastPosition").apply { isAccessible = true }.getLong(fragment)
}
