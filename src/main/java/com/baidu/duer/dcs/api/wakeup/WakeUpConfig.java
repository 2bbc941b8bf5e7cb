/*
 * Immutable wake-up engine settings: resPath and umdlPath, sensitivity and highSensitivity plus
 * their onPlaying variants, an audio gain, and the list of wake words. Instances come only from
 * Builder.build, because the constructor is private; callers set the fields they need on the
 * Builder with chained calls and then build. Each getter returns its field unless the static
 * Interceptable $ic is set and yields a non-null InterceptResult. In that case the result's
 * objValue is cast and returned instead. BaseWakeup reads getWakeUpWords to key the words by their
 * own index.
 */
package com.baidu.duer.dcs.api.wakeup;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

/**
 * 语音助手唤醒配置
 */

public class WakeUpConfig {
    /**
     * While this is null, every getter falls straight through to its field.
     */
    public static Interceptable $ic;
    /**
     * All eight fields are final and set once in the constructor, but they are also public, so
     * they can be read directly without going through the hook.
     */
    public final String resPath;
    public final String umdlPath;
    /**
     * Sensitivities are kept as strings; this class neither parses nor range-checks them, so
     * whatever string the Builder received is passed on unchanged.
     */
    public final String sensitivity;
    public final String highSensitivity;
    public final String onPlayingSensitivity;
    public final String onPlayingHighSensitivity;
    /**
     * Boxed Float, so an unset gain stays null rather than defaulting to 0.
     */
    public final Float audioGain;
    /**
     * final fixes the reference, not the contents. The list given to the Builder is stored as is,
     * so later changes to that list show through here and in BaseWakeup.getWakeUpArray.
     */
    public final List<WakeUpWord> wakeUpWords;

    /**
     * Constructor
     */
    private WakeUpConfig(String resPath, String umdlPath,
        String sensitivity, String highSensitivity,
        String onPlayingSensitivity, String onPlayingHighSensitivity, Float audioGain,
        List<WakeUpWord> wakeUpWords) {
        // No validation takes place: any field left unset on the Builder arrives here as null.
        this.resPath = resPath;
        this.umdlPath = umdlPath;
        this.sensitivity = sensitivity;
        this.highSensitivity = highSensitivity;
        this.onPlayingSensitivity = onPlayingSensitivity;
        this.onPlayingHighSensitivity = onPlayingHighSensitivity;
        this.audioGain = audioGain;
        this.wakeUpWords = wakeUpWords;
    }

    /**
     * Get res file path.
     */
    public String getResPath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // invokeV passes only this, since the getters take no arguments.
            InterceptResult result = interceptable.invokeV(19366, this);
            if (result != null) {
                // The hook's objValue must be a String, or this cast throws ClassCastException.
                return (String) result.objValue;
            }
        }
        return resPath;
    }

    /**
     * Get umdl path.
     */
    public String getUmdlPath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(19368, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return umdlPath;
    }

    /**
     * Get sensitivity.
     */
    public String getSensitivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(19367, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return sensitivity;
    }

    /**
     * Get high sensitivity.
     */
    public String getHighSensitivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(19363, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return highSensitivity;
    }

    /**
     * Get on playing sensitivity.
     */
    public String getOnPlayingSensitivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(19365, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return onPlayingSensitivity;
    }

    /**
     * Get on playing high sensitivity.
     */
    public String getOnPlayingHighSensitivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(19364, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return onPlayingHighSensitivity;
    }

    /**
     * Get audio gain.
     */
    public Float getAudioGain() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(19362, this);
            if (result != null) {
                // Cast to Float; a hook result holding another boxed type such as Double would
                // throw ClassCastException.
                return (Float) result.objValue;
            }
        }
        return audioGain;
    }

    /**
     * Get wakeup words.
     */
    public List<WakeUpWord> getWakeUpWords() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(19369, this);
            if (result != null) {
                // Unchecked generic cast: only the List type is checked at runtime, so wrong
                // element types surface later, when BaseWakeup reads the words.
                return (List<WakeUpWord>) result.objValue;
            }
        }
        // Returns the stored list itself, so a caller that modifies it changes this config.
        return wakeUpWords;
    }

    /**
     * Builder
     */
    public static class Builder {
        /**
         * Separate from the outer class's $ic; the Builder methods consult this one.
         */
        public static Interceptable $ic;
        /**
         * Public and mutable, so fields can also be assigned directly before build; all start as
         * null.
         */
        public String resPath;
        public String umdlPath;
        public String sensitivity;
        public String highSensitivity;
        public String onPlayingSensitivity;
        public String onPlayingHighSensitivity;
        public Float audioGain;
        public List<WakeUpWord> wakeUpWords;

        /**
         * Each setter returns the same Builder for chaining. If the hook returns a non-null
         * result, its Builder is returned instead and this Builder is left unchanged.
         */
        public Builder resPath(String resPath) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(19356, this, resPath);
                if (result != null) {
                    return (Builder) result.objValue;
                }
            }
            // Calling a setter again overwrites the earlier value; passing null clears it.
            this.resPath = resPath;
            return this;
        }

        public Builder umdlPath(String umdlPath) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(19358, this, umdlPath);
                if (result != null) {
                    return (Builder) result.objValue;
                }
            }
            this.umdlPath = umdlPath;
            return this;
        }

        public Builder sensitivity(String sensitivity) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(19357, this, sensitivity);
                if (result != null) {
                    return (Builder) result.objValue;
                }
            }
            this.sensitivity = sensitivity;
            return this;
        }

        public Builder highSensitivity(String highSensitivity) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(19353, this, highSensitivity);
                if (result != null) {
                    return (Builder) result.objValue;
                }
            }
            this.highSensitivity = highSensitivity;
            return this;
        }

        public Builder onPlayingSensitivity(String onPlayingSensitivity) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(19355, this, onPlayingSensitivity);
                if (result != null) {
                    return (Builder) result.objValue;
                }
            }
            this.onPlayingSensitivity = onPlayingSensitivity;
            return this;
        }

        public Builder onPlayingHighSensitivity(String onPlayingHighSensitivity) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(19354, this, onPlayingHighSensitivity);
                if (result != null) {
                    return (Builder) result.objValue;
                }
            }
            this.onPlayingHighSensitivity = onPlayingHighSensitivity;
            return this;
        }

        public Builder audioGain(Float audioGain) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(19351, this, audioGain);
                if (result != null) {
                    return (Builder) result.objValue;
                }
            }
            this.audioGain = audioGain;
            return this;
        }

        /**
         * The list is kept by reference, so it is shared with every config built from this
         * Builder.
         */
        public Builder wakeUpWords(List<WakeUpWord> wakeUpWords) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(19359, this, wakeUpWords);
                if (result != null) {
                    return (Builder) result.objValue;
                }
            }
            this.wakeUpWords = wakeUpWords;
            return this;
        }

        /**
         * May be called more than once; each call makes a new WakeUpConfig from the current field
         * values. Later setter calls do not affect configs already built, though those configs
         * share the same wakeUpWords list object.
         */
        public WakeUpConfig build() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(19352, this);
                if (result != null) {
                    return (WakeUpConfig) result.objValue;
                }
            }
            return new WakeUpConfig(resPath, umdlPath, sensitivity, highSensitivity,
                onPlayingSensitivity, onPlayingHighSensitivity, audioGain,
                wakeUpWords);
        }
    }
}
