// Stand-in for the engine's external audio source: each frame feeds every open microphone.
package cn.tee3.avd;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FakeAudioCapturer {
    private static final FakeAudioCapturer INSTANCE = new FakeAudioCapturer();
    static final List<MAudio> microphones = new CopyOnWriteArrayList<>();

    public static FakeAudioCapturer instance() {
        return INSTANCE;
    }

    public int inputCapturedFrame(long ts, int channels, int sampleRate, byte[] data, int size) {
        if (data == null || channels < 1 || sampleRate <= 0 || size < 0 || size > data.length) {
            return -1;
        }
        for (MAudio audio : microphones) {
            audio.frame(ts, channels, sampleRate, data, size);
        }
        return 0;
    }
}
