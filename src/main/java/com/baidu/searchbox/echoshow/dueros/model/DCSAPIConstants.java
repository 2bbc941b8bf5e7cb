/*
 * Holds the fixed strings that label messages, grouped by interface. Each group class carries a
 * NAMESPACE and usually a NAME. Its nested Events and Directives classes (Event and Directive in
 * two groups) each hold one NAME string. Most of those names are read from the nested class's own
 * simple name when the class initializes, so renaming a class changes the string it yields; a few
 * groups use literals instead. Several groups reuse the same NAME, so only a NAMESPACE plus a NAME
 * pins down one message. There are no methods; every NAME and NAMESPACE is static final.
 */
package com.baidu.searchbox.echoshow.dueros.model;

import com.baidu.searchbox.NoProGuard;
import com.baidu.titan.runtime.Interceptable;

/**
 * Because a nested class here is called System, the bare name System anywhere inside this class
 * means that nested class and not java.lang.System. Code added here that needs the platform class
 * must write java.lang.System in full.
 */
public final class DCSAPIConstants implements NoProGuard {
    public static Interceptable $ic;
    /**
     * A literal, and so a compile-time constant: classes that read it get the value copied in when
     * they compile, and they must be recompiled if it changes.
     */
    public static final String CONTEXT = "ai.dueros.context";
    /**
     * The Alerts, Screen, System and SpeakerController namespaces start with this same text but
     * repeat it as their own literal rather than reading this field. Changing this value alone
     * therefore leaves them as they are.
     */
    public static final String DEVICE_INTERFACE = "ai.dueros.device_interface";

    /**
     * Unlike the other group classes, this one is not declared final. Its Events and Directives
     * hold one class per message, and the class name is the message name.
     */
    public static class Alerts implements NoProGuard {
        public static Interceptable $ic;

        /**
         * Each class below sets NAME to its own simple name. Those names are not compile-time
         * constants, so they cannot be used as switch case labels; compare them with equals
         * instead.
         */
        public static final class Events implements NoProGuard {
            public static Interceptable $ic;

            public static final class AlertEnteredBackground implements NoProGuard {
                public static Interceptable $ic;
                /**
                 * Worked value: AlertEnteredBackground.class.getSimpleName() returns
                 * "AlertEnteredBackground", with no outer class names in it. The value is set the
                 * first time this nested class is initialized.
                 */
                public static final String NAME = AlertEnteredBackground.class.getSimpleName();
            }

            public static final class AlertEnteredForeground implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = AlertEnteredForeground.class.getSimpleName();
            }

            public static final class AlertsState implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = AlertsState.class.getSimpleName();
            }

            public static final class AlertStopped implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = AlertStopped.class.getSimpleName();
            }

            public static final class AlertStarted implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = AlertStarted.class.getSimpleName();
            }

            public static final class DeleteAlertFailed implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = DeleteAlertFailed.class.getSimpleName();
            }

            public static final class DeleteAlertSucceeded implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = DeleteAlertSucceeded.class.getSimpleName();
            }

            public static final class SetAlertFailed implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = SetAlertFailed.class.getSimpleName();
            }

            public static final class SetAlertSucceeded implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = SetAlertSucceeded.class.getSimpleName();
            }
        }

        /**
         * Same pattern as Events: DeleteAlert.NAME is "DeleteAlert" and SetAlert.NAME is
         * "SetAlert". Both come from the class names.
         */
        public static final class Directives implements NoProGuard {
            public static Interceptable $ic;

            public static final class DeleteAlert implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = DeleteAlert.class.getSimpleName();
            }

            public static final class SetAlert implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = SetAlert.class.getSimpleName();
            }
        }

        /**
         * A literal label for the group, separate from NAMESPACE and not derived from the class
         * name.
         */
        public static final String NAME = "AlertsInterface";
        /**
         * Worked value: "Alerts" lowercased gives "alerts", so NAMESPACE is
         * "ai.dueros.device_interface.alerts". Renaming the Alerts class would change this string
         * too.
         */
        public static final String NAMESPACE = "ai.dueros.device_interface."
                + Alerts.class.getSimpleName().toLowerCase();
    }

    /**
     * Groups playback messages: thirteen event names and three directive names, each taken from
     * its class name.
     */
    public static final class AudioPlayer implements NoProGuard {
        public static Interceptable $ic;

        public static final class Events implements NoProGuard {
            public static Interceptable $ic;

            /**
             * Yields "PlaybackState", the same string as LocalAudioPlayer.NAME further down, so a
             * bare string match cannot tell the two apart.
             */
            public static final class PlaybackState implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = PlaybackState.class.getSimpleName();
            }

            public static final class ProgressReportIntervalElapsed implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = ProgressReportIntervalElapsed.class.getSimpleName();
            }

            public static final class ProgressReportDelayElapsed implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = ProgressReportDelayElapsed.class.getSimpleName();
            }

            public static final class PlaybackQueueCleared implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = PlaybackQueueCleared.class.getSimpleName();
            }

            public static final class PlaybackResumed implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = PlaybackResumed.class.getSimpleName();
            }

            public static final class PlaybackPaused implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = PlaybackPaused.class.getSimpleName();
            }

            public static final class PlaybackStopped implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = PlaybackStopped.class.getSimpleName();
            }

            public static final class PlaybackFailed implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = PlaybackFailed.class.getSimpleName();
            }

            public static final class PlaybackFinished implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = PlaybackFinished.class.getSimpleName();
            }

            public static final class PlaybackStutterFinished implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = PlaybackStutterFinished.class.getSimpleName();
            }

            public static final class PlaybackStutterStarted implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = PlaybackStutterStarted.class.getSimpleName();
            }

            public static final class PlaybackNearlyFinished implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = PlaybackNearlyFinished.class.getSimpleName();
            }

            public static final class PlaybackStarted implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = PlaybackStarted.class.getSimpleName();
            }
        }

        /**
         * Stop and Play here give "Stop" and "Play". LocalAudioPlayer has directives with those
         * same names, and Play also appears in both SearchBox groups, so a lookup must check
         * NAMESPACE as well.
         */
        public static final class Directives implements NoProGuard {
            public static Interceptable $ic;

            public static final class ClearQueue implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = ClearQueue.class.getSimpleName();
            }

            public static final class Stop implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = Stop.class.getSimpleName();
            }

            public static final class Play implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = Play.class.getSimpleName();
            }
        }

        public static final String NAME = "AudioPlayerInterface";
        /**
         * Written as a literal with an underscore, not derived from the class name, so renaming
         * AudioPlayer leaves it unchanged.
         */
        public static final String NAMESPACE = "ai.dueros.device_interface.audio_player";
    }

    /**
     * This group has events only and no Directives class. Its four event names come from the class
     * names, such as "PauseCommandIssued".
     */
    public static final class PlaybackController implements NoProGuard {
        public static Interceptable $ic;

        public static final class Events implements NoProGuard {
            public static Interceptable $ic;

            public static final class PauseCommandIssued implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = PauseCommandIssued.class.getSimpleName();
            }

            public static final class PlayCommandIssued implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = PlayCommandIssued.class.getSimpleName();
            }

            public static final class PreviousCommandIssued implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = PreviousCommandIssued.class.getSimpleName();
            }

            public static final class NextCommandIssued implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = NextCommandIssued.class.getSimpleName();
            }
        }

        public static final String NAME = "PlaybackControllerInterface";
        public static final String NAMESPACE = "ai.dueros.device_interface.playback_controller";
    }

    /**
     * Speak is the only directive in this group; the three event names, such as "SpeechStarted",
     * come from their class names.
     */
    public static final class VoiceOutput implements NoProGuard {
        public static Interceptable $ic;

        public static final class Events implements NoProGuard {
            public static Interceptable $ic;

            public static final class SpeechState implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = SpeechState.class.getSimpleName();
            }

            public static final class SpeechFinished implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = SpeechFinished.class.getSimpleName();
            }

            public static final class SpeechStarted implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = SpeechStarted.class.getSimpleName();
            }
        }

        public static final class Directives implements NoProGuard {
            public static Interceptable $ic;

            public static final class Speak implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = Speak.class.getSimpleName();
            }
        }

        public static final String NAME = "VoiceOutputInterface";
        public static final String NAMESPACE = "ai.dueros.device_interface.voice_output";
    }

    /**
     * Each name comes from its class: "ListenStarted" and "ListenTimedOut" for events, "Listen"
     * and "StopListen" for directives.
     */
    public static final class VoiceInput implements NoProGuard {
        public static Interceptable $ic;

        public static final class Events implements NoProGuard {
            public static Interceptable $ic;

            public static final class ListenTimedOut implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = ListenTimedOut.class.getSimpleName();
            }

            public static final class ListenStarted implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = ListenStarted.class.getSimpleName();
            }
        }

        public static final class Directives implements NoProGuard {
            public static Interceptable $ic;

            public static final class StopListen implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = StopListen.class.getSimpleName();
            }

            public static final class Listen implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = Listen.class.getSimpleName();
            }
        }

        public static final String NAME = "VoiceInputInterface";
        public static final String NAMESPACE = "ai.dueros.device_interface.voice_input";
    }

    /**
     * Events is empty and Play is the only directive. NAME is a literal that matches the class
     * name, so it stays a compile-time constant.
     */
    public static final class AudioPlayerSearchBox implements NoProGuard {
        public static Interceptable $ic;

        public static final class Events implements NoProGuard {
            public static Interceptable $ic;
        }

        public static final class Directives implements NoProGuard {
            public static Interceptable $ic;

            public static final class Play implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = Play.class.getSimpleName();
            }
        }

        public static final String NAME = "AudioPlayerSearchBox";
        public static final String NAMESPACE = "ai.dueros.device_interface.extensions.audio_player_for_shoubai";
    }

    /**
     * Built like AudioPlayerSearchBox: its Play directive also yields "Play", and only the
     * namespaces differ ("audio_player_for_shoubai" there, "music_player_for_shoubai" here).
     */
    public static final class MusicPlayerSearchBox implements NoProGuard {
        public static Interceptable $ic;

        public static final class Events implements NoProGuard {
            public static Interceptable $ic;
        }

        public static final class Directives implements NoProGuard {
            public static Interceptable $ic;

            public static final class Play implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = Play.class.getSimpleName();
            }
        }

        public static final String NAME = "MusicPlayerSearchBox";
        public static final String NAMESPACE = "ai.dueros.device_interface.extensions.music_player_for_shoubai";
    }

    /**
     * Every directive NAME in this group is a literal, not read from its class. These are
     * compile-time constants that can serve as switch labels, and renaming the classes does not
     * change them.
     */
    public static final class ExtendControl implements NoProGuard {
        public static Interceptable $ic;

        public static final class Directives implements NoProGuard {
            public static Interceptable $ic;

            public static final class Cancel implements NoProGuard {
                public static Interceptable $ic;
                /**
                 * The value is "Cancel111111", not the class name "Cancel". A comparison against
                 * "Cancel" would not match it.
                 */
                public static final String NAME = "Cancel111111";
            }

            public static final class Confirm implements NoProGuard {
                public static Interceptable $ic;
                /**
                 * Likewise "Confirm111111", not "Confirm".
                 */
                public static final String NAME = "Confirm111111";
            }

            public static final class Awaken implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = "Awaken";
            }

            public static final class PlayFeed implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = "PlayFeed";
            }

            public static final class ReportError implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = "ReportError";
            }

            public static final class Return implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = "Return";
            }
        }

        public static final String NAME = "ExtendControl";
        public static final String NAMESPACE = "ai.dueros.device_interface.thirdparty.baidu.shoubai";
    }

    /**
     * Holds directives only: Previous, Next, Stop, Pause and Play, each named after its class.
     * Stop and Play clash with AudioPlayer's directives of the same names, so match on NAMESPACE
     * too.
     */
    public static final class LocalAudioPlayer implements NoProGuard {
        public static Interceptable $ic;

        public static final class Directives implements NoProGuard {
            public static Interceptable $ic;

            public static final class Previous implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = Previous.class.getSimpleName();
            }

            public static final class Next implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = Next.class.getSimpleName();
            }

            public static final class Stop implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = Stop.class.getSimpleName();
            }

            public static final class Pause implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = Pause.class.getSimpleName();
            }

            public static final class Play implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = Play.class.getSimpleName();
            }
        }

        /**
         * A literal whose text equals AudioPlayer.Events.PlaybackState.NAME.
         */
        public static final String NAME = "PlaybackState";
        public static final String NAMESPACE = "ai.dueros.device_interface.extensions.local_audio_player";
    }

    /**
     * The nested group here is called Directive (singular), not Directives as in most groups, so
     * references must be written ScreenExtendCard.Directive.RenderStock and so on.
     */
    public static final class ScreenExtendCard implements NoProGuard {
        public static Interceptable $ic;

        public static final class Directive implements NoProGuard {
            public static Interceptable $ic;

            public static final class RenderStock implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = RenderStock.class.getSimpleName();
            }

            public static final class RenderWeather implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = RenderWeather.class.getSimpleName();
            }
        }

        public static final String NAME = "ScreenExtendCard";
        /**
         * A literal, so the "screen_extended_card" spelling does not follow from the class name.
         */
        public static final String NAMESPACE = "ai.dueros.device_interface.screen_extended_card";
    }

    /**
     * Uses singular Event and Directive group classes, like ScreenExtendCard.
     */
    public static final class Screen implements NoProGuard {
        public static Interceptable $ic;

        public static final class Event implements NoProGuard {
            public static Interceptable $ic;

            public static final class LinkClicked implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = LinkClicked.class.getSimpleName();
            }
        }

        public static final class Directive implements NoProGuard {
            public static Interceptable $ic;

            public static final class RenderBaike implements NoProGuard {
                public static Interceptable $ic;
                /**
                 * A literal constant kept beside the directive name. Unlike NAME it is fixed at
                 * compile time, and its leading underscore is part of the value.
                 */
                public static final String BAIKE_STRING = "_百度百科";
                public static final String NAME = RenderBaike.class.getSimpleName();
            }

            public static final class RenderCard implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = RenderCard.class.getSimpleName();
            }

            public static final class Html implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = Html.class.getSimpleName();
            }
        }

        public static final String NAME = "ScreenInterface";
        /**
         * Worked value: "Screen" lowercased gives "screen", so NAMESPACE is
         * "ai.dueros.device_interface.screen".
         */
        public static final String NAMESPACE = "ai.dueros.device_interface."
                + Screen.class.getSimpleName().toLowerCase();
    }

    /**
     * Carries only a NAME and a NAMESPACE, with no event or directive classes.
     */
    public static final class TextInput implements NoProGuard {
        public static Interceptable $ic;
        public static final String NAME = "TextInput";
        public static final String NAMESPACE = "ai.dueros.device_interface.text_input";
    }

    /**
     * Inside this class the nested Exception classes also hide java.lang.Exception. Within
     * System.Directives the name Exception means System.Directives.Exception; elsewhere in System
     * it means System.Exception.
     */
    public static final class System implements NoProGuard {
        public static Interceptable $ic;

        public static final class Events implements NoProGuard {
            public static Interceptable $ic;

            public static final class UserInactivityReport implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = UserInactivityReport.class.getSimpleName();
            }

            public static final class ExceptionEncountered implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = ExceptionEncountered.class.getSimpleName();
            }

            public static final class SynchronizeState implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = SynchronizeState.class.getSimpleName();
            }
        }

        public static final class Directives implements NoProGuard {
            public static Interceptable $ic;

            public static final class Nop implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = Nop.class.getSimpleName();
            }

            /**
             * Inside its own body, Exception refers to this class, so NAME is "Exception".
             */
            public static final class Exception implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = Exception.class.getSimpleName();
            }

            public static final class SetEndpoint implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = SetEndpoint.class.getSimpleName();
            }

            public static final class ResetUserInactivity implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = ResetUserInactivity.class.getSimpleName();
            }
        }

        /**
         * Also yields "Exception", the same string as the directive of that name, so the two are
         * told apart only by where they are read from.
         */
        public static final class Exception implements NoProGuard {
            public static Interceptable $ic;
            public static final String NAME = Exception.class.getSimpleName();
        }

        public static final String NAME = "SystemInterface";
        /**
         * Worked value: getSimpleName() gives "System", lowercased to "system", so NAMESPACE is
         * "ai.dueros.device_interface.system".
         */
        public static final String NAMESPACE = "ai.dueros.device_interface."
                + System.class.getSimpleName().toLowerCase();
    }

    /**
     * Has no NAME field. NAMESPACE is the bare literal "Settings", with no device_interface
     * prefix.
     */
    public static final class Settings implements NoProGuard {
        public static Interceptable $ic;

        public static final class Events implements NoProGuard {
            public static Interceptable $ic;

            public static final class SettingsUpdated implements NoProGuard {
                public static Interceptable $ic;
                /**
                 * A literal equal to the class name, so it is a compile-time constant, unlike most
                 * event names.
                 */
                public static final String NAME = "SettingsUpdated";
            }
        }

        public static final String NAMESPACE = "Settings";
    }

    /**
     * The three event names and three directive names, such as "VolumeChanged" and "SetVolume",
     * come from their class names.
     */
    public static final class SpeakerController implements NoProGuard {
        public static Interceptable $ic;

        public static final class Events implements NoProGuard {
            public static Interceptable $ic;

            public static final class VolumeState implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = VolumeState.class.getSimpleName();
            }

            public static final class MuteChanged implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = MuteChanged.class.getSimpleName();
            }

            public static final class VolumeChanged implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = VolumeChanged.class.getSimpleName();
            }
        }

        public static final class Directives implements NoProGuard {
            public static Interceptable $ic;

            public static final class SetMute implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = SetMute.class.getSimpleName();
            }

            public static final class AdjustVolume implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = AdjustVolume.class.getSimpleName();
            }

            public static final class SetVolume implements NoProGuard {
                public static Interceptable $ic;
                public static final String NAME = SetVolume.class.getSimpleName();
            }
        }

        public static final String NAME = "SpeakerControllerInterface";
        /**
         * toLowerCase() leaves "speaker_controller" as it is, giving
         * "ai.dueros.device_interface.speaker_controller". Because of the method call, this is not
         * a compile-time constant.
         */
        public static final String NAMESPACE = "ai.dueros.device_interface."
                + "speaker_controller".toLowerCase();
    }

}
