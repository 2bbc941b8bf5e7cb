package com.baidu.searchbox.ugc.videocapture;

import java.io.Serializable;

/**
 * Config for Video
 */
public class VideoConfig implements Serializable {
    /**
     * Static, so setWidth and setHeight on any instance change the value for every VideoConfig.
     * Static fields are also left out of Java serialization, so width and height are not carried
     * when a config is serialized.
     */
    public static int width;
    public static int height;
    public int videoFrameRate;
    /**
     * Shares the same units as minDuration. The progress prompt divides maxDuration by minDuration
     * with integer division, so a nonzero minDuration that is no larger than this is required.
     */
    public int maxDuration;
    public int minDuration;
    /**
     * Not read by getWidth or getHeight, which return 0 until a setter runs.
     */
    public static int defaultWidth = 1280;
    public static int defaultHeight = 720;
    public int outputFormat;
    public int videoEncoder;
    public int videoEncodingBitRate;
    public int audioEncoder;
    public int audioSamplingRate;
    public int audioChannels;
    public boolean isFrontCamera;
    public boolean recordAudio;

    /**
     * Getter of video frame rate.
     *
     * @return video frame rate
     */
    public int getVideoFrameRate() {
        return videoFrameRate;
    }

    /**
     * Setter of video frame rate.
     *
     * @param videoFrameRate video frame rate
     */
    public void setVideoFrameRate(int videoFrameRate) {
        this.videoFrameRate = videoFrameRate;
    }

    public static int getWidth() {
        return width;
    }

    /**
     * An instance method that writes the shared static field.
     */
    public void setWidth(int width) {
        VideoConfig.width = width;
    }

    public static int getHeight() {
        return height;
    }

    /**
     * An instance method that writes the shared static field.
     */
    public void setHeight(int height) {
        VideoConfig.height = height;
    }

    public boolean isFrontCamera() {
        return isFrontCamera;
    }

    public void setFrontCamera(boolean isFrontCamera) {
        this.isFrontCamera = isFrontCamera;
    }

    public boolean isRecordAudio() {
        return recordAudio;
    }

    public void setRecordAudio(boolean recordAudio) {
        this.recordAudio = recordAudio;
    }

    public int getMinDuration() {
        return minDuration;
    }

    /**
     * Setter of getMinDuration.
     *
     * @param getMinDuration the getMinDuration record expected.
     */
    public void setMinDuration(int getMinDuration) {
        this.minDuration = getMinDuration;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    /**
     * Setter of getMaxDuration.
     *
     * @param getMaxDuration the getMaxDuration record expected.
     */
    public void setMaxDuration(int getMaxDuration) {
        this.maxDuration = getMaxDuration;
    }

    public int getOutputFormat() {
        return outputFormat;
    }

    /**
     * Setter of outputFormat.
     *
     * @param outputFormat OutputFormat of video
     */
    public void setOutputFormat(int outputFormat) {
        this.outputFormat = outputFormat;
    }

    public int getVideoEncoder() {
        return videoEncoder;
    }

    /**
     * Setter of videoEncoder.
     *
     * @param videoEncoder VideoEncoder type
     */
    public void setVideoEncoder(int videoEncoder) {
        this.videoEncoder = videoEncoder;
    }

    public int getVideoEncodingBitRate() {
        return videoEncodingBitRate;
    }

    /**
     * Setter of videoEncodingBitRate.
     *
     * @param videoEncodingBitRate video encoding bit rate
     */
    public void setVideoEncodingBitRate(int videoEncodingBitRate) {
        this.videoEncodingBitRate = videoEncodingBitRate;
    }

    public int getAudioEncoder() {
        return audioEncoder;
    }

    /**
     * Setter of audioEncoder.
     *
     * @param audioEncoder audio encoder
     */
    public void setAudioEncoder(int audioEncoder) {
        this.audioEncoder = audioEncoder;
    }

    public int getAudioSamplingRate() {
        return audioSamplingRate;
    }

    /**
     * Setter of audioSamplingRate.
     *
     * @param audioSamplingRate audio sampling rate
     */
    public void setAudioSamplingRate(int audioSamplingRate) {
        this.audioSamplingRate = audioSamplingRate;
    }

    public int getAudioChannels() {
        return audioChannels;
    }

    /**
     * Setter of audioChannels.
     *
     * @param audioChannels audio channels
     */
    public void setAudioChannels(int audioChannels) {
        this.audioChannels = audioChannels;
    }

}
