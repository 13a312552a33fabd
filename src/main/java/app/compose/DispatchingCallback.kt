/*
 * Adapts one object to dozens of unrelated listener, factory and task interfaces from the
 * platform, media3, Play services, Firebase, OkHttp/Retrofit and app UI code. Each interface
 * method casts target to the type its behaviour needs and forwards the event or computes a result
 * from it. In methods that switch on kind, kind picks the branch and any unlisted value falls
 * through to the else branch. Methods without a switch ignore kind entirely. The target passed to
 * the constructor must match the type the chosen kind's branch casts to; otherwise the first
 * callback throws ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.compose

import actions.DelegatingAction
import android.app.PendingIntent
import android.content.ClipData
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.RemoteException
import android.util.Log
import android.view.Display
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.State
import androidx.core.app.SharedElementCallback
import androidx.core.os.CancellationSignal
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.SpecialEffectsController
import androidx.media3.common.FlagSet
import androidx.media3.common.Format
import androidx.media3.common.Metadata
import androidx.media3.common.Player
import androidx.media3.common.Rating
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.TrackGroup
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.decoder.DecoderOutputBuffer
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.q_2
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.ProgressiveDownloader
import androidx.media3.exoplayer.scheduler.RequirementsWatcher
import androidx.media3.exoplayer.source.BundledExtractorsAdapter
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.exoplayer.trackselection.d_2
import androidx.media3.exoplayer.video.DisplayHelper
import androidx.media3.exoplayer.video.VideoFrameReleaseHelper
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaController
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionResult
import androidx.media3.session.SessionToken
import androidx.media3.session.a0_2
import androidx.media3.session.d1_2
import androidx.media3.session.e1_2
import androidx.media3.session.f1_2
import androidx.media3.session.j0_2
import androidx.media3.session.o0_2
import androidx.media3.session.r0
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.u_2
import com.google.firebase.messaging.x_2
import com.google.firebase.perf.config.RemoteConfigManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.callbacks.MNResponder
import com.syrino.android.app.callbacks.MNResult
import com.syrino.android.app.callbacks.MNTriResponder
import com.syrino.android.app.callbacks.OnInterceptTouchListener
import com.syrino.android.app.models.spaces.api.SolmeBex
import com.syrino.android.app.models.spaces.features.api.Feature
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.bottom.BottomNavigationTab
import com.syrino.android.app.navigation.bottom.ChatTab
import com.syrino.android.app.navigation.bottom.MainTab
import com.syrino.android.app.navigation.bottom.NotificationsTab
import com.syrino.android.app.navigation.bottom.ProfileTab
import com.syrino.android.app.navigation.bottom.SearchTab
import com.syrino.android.app.navigation.bottom.TabAdapter
import com.syrino.android.contexts.MainActivity
import com.syrino.android.data.json.finance.BillingCountryData
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.data.models.User
import com.syrino.android.databinding.FeatureTabLayoutBinding
import com.syrino.android.extensions.empty
import com.syrino.android.features.bottomtabs.views.BottomTabView
import com.syrino.android.features.camera.screens.CameraFragment
import com.syrino.android.features.chat.fragments.ConversationDetailCallback
import com.syrino.android.features.chat.fragments.SolmeBexConversationDetailFragment
import com.syrino.android.features.chat.fragments.LegacyConversationDetailCallback
import com.syrino.android.features.chat.fragments.LegacySolmeBexConversationDetailFragment
import com.syrino.android.features.content.posts.global.fragments.GlobalCreationFragment
import com.syrino.android.features.detail.components.LegacyCheerBarComponent
import com.syrino.android.features.feed.components.polls.PollHotColdComponent
import com.syrino.android.features.feed.screens.PostDetailFragment
import com.syrino.android.features.feed.screens.PostFragment
import com.syrino.android.features.flexspaces.fragments.SolmeBexFragment
import com.syrino.android.features.live.components.LiveBroadcastMediaSetupComposite
import com.syrino.android.features.live.components.LiveBroadcastMediaSetupModel
import com.syrino.android.features.live.views.fragments.JoinAsSpeakerFragment
import com.syrino.android.features.live.views.fragments.ReadyToGoFragment
import com.syrino.android.features.members.screens.SpaceMembersListFragment
import com.syrino.android.features.onboarding.external.screens.ExternalSSOFinishAccountCreationFragmentModel
import com.syrino.android.features.onboarding.internal.screens.InternalCancelProgressFragmentModel
import com.syrino.android.features.payments.components.BillingAddressComposite
import com.syrino.android.features.payments.components.BillingAddressModel
import com.syrino.android.features.payments.screens.BaseAboutPlanFragment
import com.syrino.android.features.profile.components.LinkEditComponent
import com.syrino.android.features.profile.components.LinkEditModel
import com.syrino.android.features.profile.screens.LinkEditCallback
import com.syrino.android.features.profile.screens.NavigationClickAction
import com.syrino.android.features.profile.screens.PersonalLinksEditFragment
import com.syrino.android.features.quiz.screens.QuizFragment
import com.syrino.android.features.webui.screens.WebFragment
import com.syrino.android.presenters.utils.ShakeDetector
import com.syrino.android.ui.components.CheckBoxModel
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.components.recycler.RecyclerModel
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import com.syrino.android.ui.dialogs.SmallDialogBuilder
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.ui.views.ChartView
import com.syrino.android.ui.views.SpaceHorizontalListView
import decoder.BufferedDecoder
import decoder.DecodedOutputBuffer
import java.io.IOException
import java.util.concurrent.ScheduledFuture
import kotlinx.coroutines.CompletableDeferred
import location.CancellableLocationListener
import mediasession.PlayerWrapper
import mediasession.RemoteControllerTask
import mediasession.SessionPositionInfo
import mediasession.SessionTask
import okhttp3.ResponseBody
import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.output.UnsynchronizedByteArrayOutputStream
import retrofit2.Converter
import subtitle.TimedSample
import timber.log.Timber
import web.WebFragmentCallback

/**
 * One callback type shared by many listeners; [kind] selects the behaviour and
 * [target] is the object that behaviour works on.
 */
@Suppress("UNCHECKED_CAST")
class DispatchingCallback(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : ActivityResultCallback<Any?>, SharedElementCallback.OnSharedElementsReadyListener,
    CancellationSignal.OnCancelListener, InputConnectionCompat.OnCommitContentListener, ListenerSet.IterationFinishedEvent<Any>, ListenerSet.Event<Any>, Consumer<Any?>, q_2, RequirementsWatcher.Listener, CacheWriter.ProgressListener, ProgressiveMediaExtractor.Factory, DefaultTrackSelector.TrackInfo.Factory<d_2>, TrackSelectionUtil.AdaptiveTrackSelectionFactory, DisplayHelper.Listener, BinarySearchSeeker.SeekTimestampConverter, DecoderOutputBuffer.Owner<DecoderOutputBuffer>, SessionTask, RemoteControllerTask, d1_2, OnFailureListener, OnSuccessListener<Any?>, OnCompleteListener<Any?>, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, Transformer<Any?, Any?>, TabLayoutMediator.TabConfigurationStrategy, Converter<ResponseBody, Any?>, ShakeDetector.OnShakeListener, MNResponder, MNResult, SpaceHorizontalListView.OnCurrentViewChangeListener, ChartView.OnMarkerRenderEventListener, SwipeRefreshLayout.OnRefreshListener, MNTriResponder, NestedScrollView.OnScrollChangeListener, OnInterceptTouchListener, IOFunction<Any?, Any?> {
    /**
     * Kind 23 applies a connection result held in target to controller. Every other kind treats
     * target as a SessionPositionInfo and may refresh the controller's position state.
     */
    override fun b(controller: a0_2) {
		when (this.kind) {
			23 -> {
				val state = this.target as androidx.media3.session.b_2
				// A non-null z means a result was already applied. A second result is logged and
				// the controller is released, not overwritten.
				if (controller.z != null) {
					androidx.media3.common.util.Log.e(
						"MCImplBase",
						"Cannot be notified about the connection result many times. Probably a bug or malicious app."
					)
					controller.x().release()
				} else {
					controller.z = state.c
					controller.p_3 = state.d
					controller.r = state.e
					controller.s = state.f
					controller.t = state.g
					// This reads s and t back from controller, so the two assignments above must
					// come first. The returned commands feed both u and the CommandButton call
					// that fills q.
					val commands = a0_2.q(controller.s, controller.t)
					controller.u = commands
					controller.q = CommandButton.e(state.k, controller.r, commands)
					controller.o = state.j
					try {
						// If the remote side is already dead, the controller is released and the
						// method returns before l, E and the x().b() call are set up. A failed
						// connection therefore never reports success.
						state.c.asBinder().linkToDeath(controller.g, 0)
					} catch (e: RemoteException) {
						controller.x().release()
						return
					}
					val token = controller.e
					// The new token keeps uid and packageName from the existing token e and takes
					// the other fields from the connection result.
					controller.l = SessionToken(token.uid, state.a, state.b, token.packageName, state.c, state.h)
					controller.E = state.i
					// x().b() runs only after every field above is filled, so code it triggers
					// sees a fully populated controller.
					controller.x().b()
				}
			}
			else -> {
				val positionInfo = this.target as SessionPositionInfo
				// Updates are ignored while disconnected or while k holds entries.
				if (controller.isConnected && controller.k.isEmpty()) {
					val current = controller.o.c
					// Only take newer position info that still refers to the same period or ad.
					if (current.timestamp < positionInfo.timestamp && f1_2.a(positionInfo, current)) {
						controller.o = controller.o.j(positionInfo)
					}
				}
			}
		}
    }

	/**
	 * Behaviour depends on kind. The Boolean results report whether the event was handled (true)
	 * or should pass on (false), except kinds 9, 12, 15 and 22, which return a computed value.
	 */
	override fun respond(o: Any?): Any? {
    	when (this.kind) {
    		6 -> {
				(this.target as CameraFragment).handleGutterClick()
				return true
			}
			9 -> return (this.target as GlobalCreationFragment).viewModel.hasSelectedSpace
			12 -> {
				val fragment = this.target as PostDetailFragment
				Timber.d("Editor Cancel Button Clicked...")
				return fragment.cancelEditing(null)
			}
			15 -> {
				val device = o as MediaDevice
				// Every character that is not an ASCII letter or a space is removed. For example,
				// "Mic (USB) 2" becomes "Mic USB " with its trailing space kept.
				return Regex("[^A-Za-z ]").replace(device.label, String.empty())
			}
			16 -> {
				val model = this.target as LiveBroadcastMediaSetupModel
				val checkBox = o as CheckBoxModel
				// The mirrored flag is set to the opposite of the checkbox state: an unchecked box
				// gives true.
				model.setCameraMirrored(!checkBox.isChecked)
				return true
			}
			17 -> {
				((this.target as JoinAsSpeakerFragment).closeAction.value as MNAction).run()
				// Kinds 17 and 18 run the same kind of close action, but 17 returns false and 18
				// returns true.
				return false
			}
			18 -> {
				((this.target as ReadyToGoFragment).closeAction.value as MNAction).run()
				return true
			}
			21 -> {
				(this.target as InternalCancelProgressFragmentModel).goBack()
				return true
			}
			22 -> {
				val component = this.target as BillingAddressComposite
				val data = o as BillingCountryData
				// Returns true when the offered country is the one already stored in the
				// component's billing address.
				return data.countryCode == (component.model as BillingAddressModel).billingAddress.countryCode
			}
			25 -> {
				val fragment = this.target as QuizFragment
				val handled: Boolean
				// When an alert is due, a confirm dialog is shown and true is returned, so the
				// back press is consumed until the user chooses. Otherwise false lets normal back
				// handling go ahead.
				if (fragment.viewModel.shouldShowAlertOnBackPress()) {
					val siloName = fragment.viewModel.siloName
					val yesAction = NavigationClickAction(7)
					val builder = SmallDialogBuilder()
					builder.withTitle(MNString.fromStringRes(R.string.dismiss_quiz_alert_title_template, siloName))
					builder.withSubtitle(R.string.dismiss_quiz_alert_subtitle)
					builder.withGutters(
						ActionWithTitle(R.string.no, NavigationClickAction(8)),
						ActionWithTitle(R.string.yes, DelegatingAction(14, yesAction))
					)
					builder.show()
					handled = true
				} else {
					handled = false
				}
				return handled
			}
			else -> {
				// Every kind not matched above lands here, so target must then be a WebFragment.
				// The back press is always reported as handled and the web controller decides what
				// happens.
				val fragment = this.target as WebFragment
				fragment.webController.handleBackButton(WebFragmentCallback(fragment, 3))
				return true
			}
		}
    }

	@Throws(IOException::class)
	override fun apply(o: Any?): Any? {
    	when (this.kind) {
			2 -> {
				val event = o as SessionEvent
				val encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
				Log.d("EventGDTLogger", "Session Event: $encoded")
				return encoded.toByteArray(Charsets.UTF_8)
			}
			else -> return this.target as UnsynchronizedByteArrayOutputStream
		}
    }

	/**
	 * Gives 1 when the codec can play target's format functionally and 0 otherwise; kind is not
	 * consulted.
	 */
	override fun c(o: Any?): Int {
    	val format = this.target as Format
    	val info = o as MediaCodecInfo
    	return if (info.isFormatFunctionallySupported(format)) 1 else 0
    }

	@Throws(IOException::class)
	override fun convert(value: ResponseBody): Any? {
    	val delegate = this.target as Converter<ResponseBody, Any?>
    	return if (value.contentLength() == 0L) null else delegate.convert(value)
    }

	/**
	 * Builds one d_2 per track, pairing track i with formatSupport[i]. formatSupport therefore
	 * needs at least trackGroup.length entries, and an empty group yields an empty list.
	 */
	override fun create(rendererIndex: Int, trackGroup: TrackGroup, formatSupport: IntArray): List<d_2> {
    	val parameters = this.target as DefaultTrackSelector.Parameters
    	val builder = ImmutableList.builder<d_2>()
    	for (trackIndex in 0 until trackGroup.length) {
    		builder.add(d_2(rendererIndex, trackGroup, trackIndex, parameters, formatSupport[trackIndex]))
    	}
    	return builder.build()
    }

	/**
	 * The new selection takes the group, tracks and type from the definition and its last argument
	 * from the factory held in target.
	 */
	override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
    	val factory = this.target as RandomTrackSelection.Factory
    	return RandomTrackSelection(definition.group, definition.tracks, definition.type, factory.a)
    }

	/**
	 * A new adapter around the same extractors factory is made on each call; playerId is not used.
	 */
	override fun createProgressiveMediaExtractor(playerId: PlayerId): ProgressiveMediaExtractor {
    	return BundledExtractorsAdapter(this.target as ExtractorsFactory)
    }

	/**
	 * Kind 26 forwards a rating, kind 28 a library-params request, and all other kinds run a
	 * library call and report a result.
	 */
	override fun run(session: r0, controllerInfo: MediaSession.ControllerInfo, sequenceNumber: Int): ListenableFuture<*> {
    	when (this.kind) {
			26 -> {
				val rating = this.target as Rating
				val mediaSession = session.k
				val callbackController = session.y(controllerInfo)
				// A null future from onSetRating makes checkNotNull throw with this message rather
				// than return null to the caller.
				return Assertions.checkNotNull(
					session.e.onSetRating(mediaSession, callbackController, rating),
					"Callback.onSetRating must return non-null future"
				)
			}
			28 -> {
				val params = this.target as MediaLibraryService.LibraryParams
				return (session as j0_2).I(controllerInfo, params)
			}
			else -> {
				val libraryImpl = this.target as androidx.media3.session.a1_2
				// When session.o() is true, the method returns a completed future at once,
				// skipping both the b call and the SessionResult.
				if (session.o()) {
					return Futures.immediateVoidFuture()
				}
				libraryImpl.b(controllerInfo, session.s)
				// After b runs, a SessionResult with code 0 is sent for this controller and
				// sequence number.
				e1_2.A(controllerInfo, sequenceNumber, SessionResult(0))
				return Futures.immediateVoidFuture()
			}
		}
    }

	@Throws(RemoteException::class)
	override fun run(controller: o0_2, sequenceNumber: Int) {
    	controller.onSessionActivityChanged(sequenceNumber, this.target as PendingIntent)
    }

	/**
	 * Wraps the raw flag set in Player.Events so the listener receives target and the events
	 * together in one onEvents call.
	 */
	override fun invoke(listener: Any, flags: FlagSet) {
    	val player = this.target as SimpleBasePlayer
    	(listener as Player.Listener).onEvents(player, Player.Events(flags))
    }

	/**
	 * The function is read from the State when the result arrives, so the most recent value stored
	 * there is the one invoked.
	 */
	override fun onActivityResult(result: Any?) {
    	((this.target as State<*>).value as (Any?) -> Any?).invoke(result)
    }

	override fun onCancel() {
    	when (this.kind) {
			2 -> {
				val listener = this.target as CancellableLocationListener
				// The check and set happen under the listener's lock, so the teardown below runs
				// at most once. Later or concurrent cancels return here.
				synchronized(listener) {
					if (listener.cancelled) {
						return
					}
					listener.cancelled = true
				}
				// Clearing the callback and removing location updates happen outside the lock,
				// after cancelled is already true.
				listener.callback = null
				listener.locationManager.removeUpdates(listener)
				val timeout = listener.timeoutRunnable
				// A pending timeout is removed from the handler and cleared, so it cannot fire
				// after cancellation.
				if (timeout != null) {
					listener.handler.removeCallbacks(timeout)
					listener.timeoutRunnable = null
				}
			}
			else -> (this.target as SpecialEffectsController.Operation).cancel()
		}
    }

	override fun onCommitContent(compat: InputContentInfoCompat, flags: Int, bundle: Bundle?): Boolean {
    	val view = this.target as View
    	var m: Bundle? = bundle
    	// Because infix and binds tighter than !=, this tests (1 and flags) != 0, meaning the
    	// lowest flag bit is set. Only then, and only on API 25 or later, is permission requested
    	// and the content info attached.
    	if (android.os.Build.VERSION.SDK_INT >= 25 && 1 and flags != 0) {
            try {
                compat.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                // If the permission request throws, the content is refused and nothing reaches the
                // view.
                return false
            }
            val info: Parcelable = compat.unwrap() as Parcelable
            if (m == null) {
                m = Bundle()
            } else {
                // The incoming bundle is copied, so adding the content info key never changes the
                // caller's bundle.
                m = Bundle(m)
            }
            m.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
    	// The clip uses the description and content URI from the input method; the link URI and
    	// extras go onto the ContentInfoCompat.
    	val clip = ClipData(compat.description, ClipData.Item(compat.contentUri))
    	// Source 2 is ContentInfoCompat.SOURCE_INPUT_METHOD.
    	return ViewCompat.performReceiveContent(view, ContentInfoCompat.Builder(clip, 2).setLinkUri(compat.linkUri).setExtras(m).build()) == null
    }

	/**
	 * Kinds 0 to 3 each forward completion to a different target. Every other kind mirrors the
	 * task outcome into a CompletableDeferred.
	 */
	override fun onComplete(task: Task<Any?>) {
    	when (this.kind) {
			0 -> x_2.a(this.target as Intent)
			1 -> (this.target as com.google.firebase.messaging.a0_2).b.trySetResult(null)
			2 -> (this.target as ScheduledFuture<*>).cancel(false)
			3 -> {
				// Success, cancellation and failure each invoke onResult exactly once. Only
				// success can pass true and a non-null AppUpdateInfo.
				val onResult = this.target as (Boolean, AppUpdateInfo?) -> Any?
				if (task.isSuccessful) {
					val result = task.result as AppUpdateInfo
					// 2 is UpdateAvailability.UPDATE_AVAILABLE.
					val updateAvailable: Boolean = result.updateAvailability() == 2
					Timber.d("App Update Check Successful: Update Available: $updateAvailable")
					onResult(updateAvailable, result)
				} else if (task.isCanceled) {
					Timber.e("App Update Check Failed: Task was canceled")
					onResult(false, null)
				} else {
					Timber.e("App Update Check Failed: ${task.exception?.message}")
					onResult(false, null)
				}
			}
			else -> {
				val deferred = this.target as CompletableDeferred<Any?>
				val exception = task.exception
				// A task exception takes priority. Without one, a cancelled task cancels the
				// deferred, and otherwise the deferred completes with the task result, which may
				// be null.
				if (exception == null) {
					if (task.isCanceled) {
						deferred.cancel()
					} else {
						deferred.complete(task.result)
					}
				} else {
					deferred.completeExceptionally(exception)
				}
			}
		}
    }

	/**
	 * Kind 3 builds bottom navigation tabs by position. Every other kind builds a feature tab for
	 * the fragment held in target.
	 */
	override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    	when (this.kind) {
			3 -> {
				val adapter = this.target as TabAdapter
				var tabBase: BottomNavigationTab? = null
                // Positions 0 to 4 each create a tab object and register it with the adapter. Any
                // other position leaves tabBase null, and the tab keeps its default id, tag and
                // view.
                when (position) {
                    0 -> {
                        val bottomTabView = BottomTabView(tab.view.context)
                        tabBase = MainTab(tab, bottomTabView)
                        adapter.setMainTab(tabBase)
                    }

                    1 -> {
                        val bottomTabView = BottomTabView(tab.view.context)
                        tabBase = ChatTab(tab, bottomTabView)
                        adapter.setConversationsTab(tabBase)
                    }

                    2 -> {
                        val bottomTabView = BottomTabView(tab.view.context)
                        tabBase = SearchTab(tab, bottomTabView)
                        adapter.setSearchTab(tabBase)
                    }

                    3 -> {
                        val bottomTabView = BottomTabView(tab.view.context)
                        tabBase = NotificationsTab(tab, bottomTabView)
                        adapter.setNotificationTab(tabBase)
                    }

                    4 -> {
                        val bottomTabView = BottomTabView(tab.view.context)
                        tabBase = ProfileTab(tab, bottomTabView)
                        adapter.setProfileTab(tabBase)
                    }
                }
				// The tab object serves as the tag and supplies both the id and the custom view,
				// so later lookups by tag return it.
				if (tabBase != null) {
					tab.setId(tabBase.tabId)
                    tab.setTag(tabBase)
                    tab.setCustomView(tabBase.bottomTabView)
				}
			}
			else -> {
				val fragment = this.target as SolmeBexFragment
				// The feature is chosen by the same position as the tab, so the tab order follows
				// the order of features in the primary space context.
				val feature = fragment.primarySpaceContext.features[position] as Feature
				// Binding runs only if the layout actually produced a custom view.
				val customView = tab.setCustomView(R.layout.feature_tab_layout).customView
				if (customView != null) {
					fragment.bindFeatureTab(FeatureTabLayoutBinding.bind(customView), false, feature)
				}
			}
		}
    }

	/**
	 * A known display sets k to 1e9 divided by its refresh rate, and l to 80 percent of k. For
	 * example, 60 Hz gives 16,666,666 for k and 13,333,332 for l.
	 */
	override fun onDefaultDisplayChanged(display: Display?) {
    	val helper = this.target as VideoFrameReleaseHelper
    	if (display != null) {
    		helper.k = (1E9 / display.refreshRate).toLong()
    		helper.l = helper.k * 80L / 100L
    	} else {
    		androidx.media3.common.util.Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
    		// C.TIME_UNSET
    		helper.k = -9223372036854775807L
    		helper.l = -9223372036854775807L
    	}
    }

	/**
	 * Kind 0 reports the failure to the remote config manager. Every other kind hands the
	 * exception to an MNConsumer held in target.
	 */
	override fun onFailure(e: Exception) {
    	when (this.kind) {
			0 -> RemoteConfigManager.b(this.target as RemoteConfigManager, e)
			else -> (this.target as MNConsumer<Exception>).accept(e)
		}
    }

	override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
    	val dialog = this.target as FullScreenContainerDialog
    	val currentFragment = dialog.currentFragment
    	val isDismissEnabled = dialog.isDismissEnabled
    	var bl = false
        // With dismiss disabled the method always returns false and no touch positions are
        // recorded.
        if (isDismissEnabled) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Both touchStartY and initialTouchY take the raw Y of the finger at
                    // touch-down.
                    dialog.touchStartY = event.rawY
                    dialog.initialTouchY = dialog.touchStartY
                }
                MotionEvent.ACTION_MOVE -> {
                    val yMovedAbs = Math.abs(event.rawY - dialog.touchStartY)
                    val yMoved = event.rawY > dialog.touchStartY
                    // A move intercepts only if it is at least 15 pixels from the start, the
                    // fragment can navigate and allows swipe-to-dismiss, the finger moved down,
                    // and the content cannot scroll up. For example, from 100 to 120 qualifies,
                    // but from 100 to 80 does not because it moves upward.
                    if (yMovedAbs >= 15 && currentFragment != null && currentFragment.canNavigate()) {
                        val shouldInterceptTouchEvent = (
                                currentFragment.canSwipeToDismiss && yMoved && !currentFragment.canScrollUp()
                                )
                        if (shouldInterceptTouchEvent) bl = true
                    }
                }
            }
        }
    	return bl
    }

	override fun onProgress(contentLength: Long, bytesCached: Long, newBytesCached: Long) {
    	val listener = (this.target as ProgressiveDownloader).f
    	if (listener != null) {
    		// A length of -1 (unknown) or 0 gives -1 as the percent and also avoids dividing by
    		// zero. For example, 50 of 200 bytes gives 25.0.
    		val percent: Float = if (contentLength != -1L && contentLength != 0L) bytesCached * 100.0f / contentLength else -1.0f
    		listener.onProgress(contentLength, bytesCached, percent)
    	}
    }

	/**
	 * Kind 19 refreshes a members list. Every other kind signals a refresh through a recycler
	 * component's model.
	 */
	override fun onRefresh() {
    	when (this.kind) {
			19 -> (this.target as SpaceMembersListFragment).membersList.refresh()
			else -> ((this.target as RecyclerComponent).model as RecyclerModel).signalOnRefresh()
		}
    }

	override fun onRenderMarker(color: Int, index: Int) {
    	val pollHotColdComponent = this.target as PollHotColdComponent
    	pollHotColdComponent.viewBinding.markerLine.setBackgroundColor(color)
    	// The bias (index + 0.5) / 10 puts the marker at the middle of one of ten equal slots.
    	// Index 0 gives 0.05 and index 9 gives 0.95.
    	pollHotColdComponent.constraints.setHorizontalBias(R.id.marker_line, (index + 0.5f) / 10)
    	// Changing the constraint set alone has no visible effect; applying it to the root moves
    	// the marker.
    	pollHotColdComponent.constraints.applyTo(pollHotColdComponent.viewBinding.root)
    }

	override fun onRequirementsStateChanged(watcher: RequirementsWatcher, notMetRequirements: Int) {
    	(this.target as DownloadManager).b(watcher, notMetRequirements)
    }

	override fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
    	(this.target as BaseAboutPlanFragment).onContentScrolled()
    }

	override fun onShake(count: Int) {
    	val activity = this.target as MainActivity
    	// Counts of 1 to 3 do nothing; the bug filer opens from the fourth reported shake onward.
    	if (count > 3) activity.showBugFiler()
    }

    override fun onSharedElementsReady() {
    	androidx.core.app.d_2.a(this.target as android.app.SharedElementCallback.OnSharedElementsReadyListener)
    }

	/**
	 * Kind 0 calls e() on the result only when auto-init is enabled. Every other kind passes a
	 * Boolean result to the remote config manager.
	 */
	override fun onSuccess(result: Any?) {
    	when (this.kind) {
			0 -> {
				val messaging = this.target as FirebaseMessaging
				val subscriber = result as u_2
				if (messaging.isAutoInitEnabled) {
					subscriber.e()
				}
			}
			else -> RemoteConfigManager.a(this.target as RemoteConfigManager, result as Boolean)
		}
    }

	/**
	 * The displayed view's tag must be a CheerBarHolder; its cheer's full name becomes the label
	 * text.
	 */
	override fun onViewChange(view: View) {
    	(this.target as LegacyCheerBarComponent).cheerNameView
    		.setText((view.tag as LegacyCheerBarComponent.FeedCheerAdapter.CheerBarHolder).cheer.userFullName)
    }

	override fun releaseOutputBuffer(outputBuffer: DecoderOutputBuffer) {
    	(this.target as BufferedDecoder).releaseOutputBuffer(outputBuffer as DecodedOutputBuffer)
    }

	/**
	 * Kinds 7 and 8 apply the same membership check to two conversation fragment types. They
	 * return false for members and true after showing a join dialog to non-members.
	 */
	override fun getResult(): Any? {
    	var bl: Boolean
    	when (this.kind) {
			7 -> {
				val fragment = this.target as SolmeBexConversationDetailFragment
				val user = User.current()
				if (user.isSolmeBexMember(SolmeBex.get(fragment.conversation.id).id)) {
					bl = false
				} else {
					DialogUtil.showJoinOwningSpaceDialog(
						SolmeBex.get(fragment.conversation.id),
						ConversationDetailCallback(fragment, 2)
					)
					bl = true
				}
				return bl
			}
			8 -> {
				val detailFragment = this.target as LegacySolmeBexConversationDetailFragment
				val user = User.current()
				if (user.isSolmeBexMember(SolmeBex.get(detailFragment.conversation.id).id)) {
					bl = false
				} else {
					DialogUtil.showJoinOwningSpaceDialog(
						SolmeBex.get(detailFragment.conversation.id),
						LegacyConversationDetailCallback(detailFragment, 2)
					)
					bl = true
				}
				return bl
			}
			// Returns true while any of the mention, hashtag or options panels of the composer
			// toolbar is toggled on.
			13 -> {
				val model = (this.target as PostFragment).composerToolbar.model
				return model.mentionsToggled || model.hashtagsToggled || model.optionsMenuToggled
			}
			else -> {
				// Every other kind builds a fresh link editor component on each call, with editor
				// action and focus callbacks bound to the fragment.
				val fragment = this.target as PersonalLinksEditFragment
				val model = LinkEditModel()
				model.setOnEditorActionListener(LinkEditCallback(fragment, 2))
				model.setOnEditorFocusListener(LinkEditCallback(fragment, 3))
				return LinkEditComponent(model)
			}
		}
    }

	/**
	 * The task passed in is not read; the result comes from the task held in target.
	 */
	override fun then(task: Task<Any?>): Any? {
    	return (this.target as Task<*>).result as FirebaseRemoteConfigInfo?
    }

	/**
	 * Converts a time in microseconds to a sample number using the stream metadata held in target.
	 */
	override fun timeUsToTargetTime(timeUs: Long): Long {
    	return (this.target as FlacStreamMetadata).getSampleNumber(timeUs)
    }

	/**
	 * Kind 6 sends media metadata, kind 7 sends a Metadata object, and every other kind sends
	 * target as a CueGroup to the same listener.
	 */
	override fun invoke(listener: Any) {
    	when (this.kind) {
			6 -> (listener as Player.Listener).onMediaMetadataChanged((this.target as androidx.media3.exoplayer.a_2).a.R)
			7 -> (listener as Player.Listener).onMetadata(this.target as Metadata)
			else -> (listener as Player.Listener).onCues(this.target as CueGroup)
		}
    }

	/**
	 * The incoming result is ignored; the method returns an already completed task holding the
	 * fetch response from target.
	 */
	override fun then(result: Any?): Task<Any?> {
    	return Tasks.forResult<Any?>(this.target as ConfigFetchHandler.FetchResponse)
    }

	override fun respond(editModel: Any?, actionId: Any?, keyEvent: Any?): Any? {
    	val model = this.target as ExternalSSOFinishAccountCreationFragmentModel
    	val action = actionId as Int?
    	// 6 is EditorInfo.IME_ACTION_DONE.
    	return if (action == null || action != 6) {
			false
		} else {
			model.submit()
			true
		}
    }

	/**
	 * Kind 10 reports a DRM error, 19 turns cues into a sample, 20 collects cues, and 22 signals
	 * disconnection. Every other kind attaches target as a Surface to the player.
	 */
	override fun accept(value: Any) {
    	when (this.kind) {
			10 -> (value as DrmSessionEventListener.EventDispatcher).drmSessionManagerError(this.target as Exception)
			19 -> {
				val extractor = this.target as SubtitleExtractor
				val cuesTiming = value as CuesWithTiming
				val presentationTimeUs = cuesTiming.startTimeUs
				// Cues are encoded together with their duration, and the sample is stamped with
				// their start time.
				val bytes = extractor.b.encode(cuesTiming.cues, cuesTiming.durationUs)
				val sample = TimedSample(presentationTimeUs, bytes)
				extractor.d.add(sample)
				val seekTimeUs = extractor.k
				// Every sample is kept in d. It is passed on right away only when no seek time is
				// set (C.TIME_UNSET) or the sample ends at or after the seek time.
				if (seekTimeUs == -9223372036854775807L || cuesTiming.endTimeUs >= seekTimeUs) {
					extractor.a(sample)
				}
			}
			// Each call appends one CuesWithTiming to the builder held in target, in arrival
			// order.
			20 -> (this.target as ImmutableList.Builder<CuesWithTiming>).add(value as CuesWithTiming)
			22 -> {
				val controller = this.target as MediaController
				(value as MediaController.Listener).onDisconnected(controller)
			}
			else -> {
				val surface = this.target as Surface
				(value as PlayerWrapper).setVideoSurface(surface)
			}
		}
    }
}
