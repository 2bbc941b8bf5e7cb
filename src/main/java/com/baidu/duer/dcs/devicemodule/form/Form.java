/*
 * Builds ButtonClicked events that report a press on a form control. Each factory method puts the
 * caller's token and a fixed button name into a ButtonClickedPayload, then wraps it in a
 * ButtonClickedEvent whose header carries the form namespace and the "ButtonClicked" name. Before
 * building anything, each factory first consults the shared static $ic hook. If that hook returns
 * a non-null result for the method's id, the result's object is returned instead.
 * RadioButtonClickedPayload and RadioButtonClickedEvent follow the same payload-and-event pairing,
 * with the chosen value added.
 */
package com.baidu.duer.dcs.devicemodule.form;

import com.baidu.duer.dcs.util.message.Event;
import com.baidu.duer.dcs.util.message.MessageIdHeader;
import com.baidu.duer.dcs.util.message.Payload;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class Form {
    /**
     * Shared hook that every static factory checks first; while it is null, each factory always
     * builds a fresh event from its own body.
     */
    public static Interceptable $ic;
    /**
     * The event constructors repeat this literal rather than reading the constant, so a change
     * here must also be made in both constructors.
     */
    public static final String NAMESPACE = "ai.dueros.device_interface.form";

    public static final class ButtonClickedPayload extends Payload {
        public static Interceptable $ic;

        /**
         * Copied unchanged from the caller; no factory checks it, so a null token stays null in
         * the payload.
         */
        public final String token;
        /**
         * One of the fixed button names chosen by the factory methods, such as "PLAY_PAUSE" or
         * "SHOW_PLAYLIST".
         */
        public final String name;

        public ButtonClickedPayload(String token, String name) {
            this.token = token;
            this.name = name;
        }
    }

    public static final class ButtonClickedEvent extends Event {
        public static Interceptable $ic;

        /**
         * Used as the header name alongside the form namespace, so every event built by the
         * factories below carries the name "ButtonClicked".
         */
        public static final String TAG = "ButtonClicked";

        public ButtonClickedEvent(ButtonClickedPayload payload) {
            super(new MessageIdHeader("ai.dueros.device_interface.form",
                    TAG), payload);
        }
    }

    /**
     * With token "t1", this returns an event whose payload has token "t1" and name "SUBSCRIBE";
     * each call builds a new event, and nothing is cached.
     */
    public static ButtonClickedEvent subscribeButtonClicked(String token) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // The interceptor receives this method's id, null in place of an instance because the
        // method is static, and the token; a non-null result replaces the normal construction.
        if (interceptable != null && (invokeL = interceptable.invokeL(20024, null, token)) != null) {
            return (ButtonClickedEvent) invokeL.objValue;
        }
        ButtonClickedPayload payload =
                new ButtonClickedPayload(token, "SUBSCRIBE");
        return new ButtonClickedEvent(payload);
    }

    /**
     * Same pattern as subscribeButtonClicked, with the button name "LYRIC".
     */
    public static ButtonClickedEvent lyricButtonClicked(String token) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(20015, null, token)) != null) {
            return (ButtonClickedEvent) invokeL.objValue;
        }
        ButtonClickedPayload payload =
                new ButtonClickedPayload(token, "LYRIC");
        return new ButtonClickedEvent(payload);
    }

    public static ButtonClickedEvent favoriteButtonClicked(String token) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(20014, null, token)) != null) {
            return (ButtonClickedEvent) invokeL.objValue;
        }
        ButtonClickedPayload payload =
                new ButtonClickedPayload(token, "FAVORITE");
        return new ButtonClickedEvent(payload);
    }

    /**
     * A single name, "PLAY_PAUSE", covers both actions; the payload does not say which state the
     * player was in.
     */
    public static ButtonClickedEvent playPauseButtonClicked(String token) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(20017, null, token)) != null) {
            return (ButtonClickedEvent) invokeL.objValue;
        }
        ButtonClickedPayload payload =
                new ButtonClickedPayload(token, "PLAY_PAUSE");
        return new ButtonClickedEvent(payload);
    }

    /**
     * The name sent is "SHOW_PLAYLIST", which differs from the method name, so anything matching
     * on the server side must use that string.
     */
    public static ButtonClickedEvent playlistButtonClicked(String token) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(20018, null, token)) != null) {
            return (ButtonClickedEvent) invokeL.objValue;
        }
        ButtonClickedPayload payload =
                new ButtonClickedPayload(token, "SHOW_PLAYLIST");
        return new ButtonClickedEvent(payload);
    }

    public static ButtonClickedEvent previousButtonClicked(String token) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(20019, null, token)) != null) {
            return (ButtonClickedEvent) invokeL.objValue;
        }
        ButtonClickedPayload payload =
                new ButtonClickedPayload(token, "PREVIOUS");
        return new ButtonClickedEvent(payload);
    }

    public static ButtonClickedEvent nextButtonClicked(String token) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(20016, null, token)) != null) {
            return (ButtonClickedEvent) invokeL.objValue;
        }
        ButtonClickedPayload payload =
                new ButtonClickedPayload(token, "NEXT");
        return new ButtonClickedEvent(payload);
    }

    public static ButtonClickedEvent recommendButtonClicked(String token) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(20020, null, token)) != null) {
            return (ButtonClickedEvent) invokeL.objValue;
        }
        ButtonClickedPayload payload =
                new ButtonClickedPayload(token, "RECOMMEND");
        return new ButtonClickedEvent(payload);
    }

    /**
     * The three repeat modes each have their own factory, with the names "REPEAT_ALL",
     * "REPEAT_ONE" and "SHUFFLE".
     */
    public static ButtonClickedEvent repeatAllButtonClicked(String token) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(20021, null, token)) != null) {
            return (ButtonClickedEvent) invokeL.objValue;
        }
        ButtonClickedPayload payload =
                new ButtonClickedPayload(token, "REPEAT_ALL");
        return new ButtonClickedEvent(payload);
    }

    public static ButtonClickedEvent repeatOneButtonClicked(String token) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(20022, null, token)) != null) {
            return (ButtonClickedEvent) invokeL.objValue;
        }
        ButtonClickedPayload payload =
                new ButtonClickedPayload(token, "REPEAT_ONE");
        return new ButtonClickedEvent(payload);
    }

    /**
     * The name sent is "SHUFFLE", not a REPEAT_-prefixed value as in the two factories above.
     */
    public static ButtonClickedEvent repeatShuffleButtonClicked(String token) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(20023, null, token)) != null) {
            return (ButtonClickedEvent) invokeL.objValue;
        }
        ButtonClickedPayload payload =
                new ButtonClickedPayload(token, "SHUFFLE");
        return new ButtonClickedEvent(payload);
    }

    public static final class RadioButtonClickedPayload extends Payload {
        public static Interceptable $ic;

        public final String token;
        public final String name;
        /**
         * The option the user picked, sent alongside the token and the control name.
         */
        public final String selectedValue;

        public RadioButtonClickedPayload(String token, String name,
                                         String selectedValue) {
            this.token = token;
            this.name = name;
            this.selectedValue = selectedValue;
        }
    }

    public static final class RadioButtonClickedEvent extends Event {
        public static Interceptable $ic;

        /**
         * Used verbatim as the header name, so this event reaches the receiver as
         * "RadioButtonClickedEvent" under the form namespace.
         */
        public static final String TAG = "RadioButtonClickedEvent";

        public RadioButtonClickedEvent(RadioButtonClickedPayload payload) {
            super(new MessageIdHeader("ai.dueros.device_interface.form",
                    TAG), payload);
        }

    }
}
