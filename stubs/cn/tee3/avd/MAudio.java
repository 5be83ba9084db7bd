// Stand-in for the engine's audio module of a room: an open microphone takes the FakeAudioCapturer frames,
// which reach the mixer data listener and, while monitored, give the local audio level.
package cn.tee3.avd;

import java.util.Arrays;

public class MAudio {
    public interface Listener {
        void onMicrophoneStatusNotify(Device.DeviceStatus status, String userId);
        void onAudioLevelMonitorNotify(AudioInfo info);
        void onOpenMicrophoneResult(int result);
        void onCloseMicrophoneResult(int result);
    }

    public interface MixerDataListener {
        void onAudioParam(int sampleRate, int channels);
        void onAudioData(long timestamp, byte[] data, int len);
    }

    // peak level (0-100) of a user's last audio frame
    public static class AudioInfo {
        public final String userId;
        public final int level;

        AudioInfo(String userId, int level) {
            this.userId = userId;
            this.level = level;
        }

        @Override
        public String toString() {
            return userId + ": " + level;
        }
    }

    private Listener listener;
    private MixerDataListener mixer;
    private boolean speakerMuted;
    private boolean monitoring;
    private int sampleRate;
    private int channels;

    MAudio() {
    }

    public static MAudio getAudio(Room room) {
        return room.audio;
    }

    public void setListener(Listener l) {
        listener = l;
    }

    public int openMicrophone() {
        if (!FakeAudioCapturer.microphones.contains(this)) {
            FakeAudioCapturer.microphones.add(this);
        }
        AVDEngine.post(() -> {
            if (listener != null) {
                listener.onOpenMicrophoneResult(0);
                listener.onMicrophoneStatusNotify(Device.DeviceStatus.published, Room.SELF_USER_ID);
            }
        });
        return 0;
    }

    public void closeMicrophone() {
        FakeAudioCapturer.microphones.remove(this);
        AVDEngine.post(() -> {
            if (listener != null) {
                listener.onCloseMicrophoneResult(0);
            }
        });
    }

    public int muteSpeaker() {
        speakerMuted = true;
        return 0;
    }

    public int unmuteSpeaker() {
        speakerMuted = false;
        return 0;
    }

    public boolean ismuteSpeaker() {
        return speakerMuted;
    }

    public int monitorAudioLevel() {
        monitoring = true;
        return 0;
    }

    public int unmonitorAudioLevel() {
        monitoring = false;
        return 0;
    }

    public void setMixerDataListener(MixerDataListener l) {
        mixer = l;
        sampleRate = channels = 0;
    }

    public boolean isSelfUser(String userId) {
        return Room.SELF_USER_ID.equals(userId);
    }

    // a 16-bit PCM frame from the microphone; only the local stream is mixed here, so the mix is that frame
    void frame(long ts, int channels, int sampleRate, byte[] data, int size) {
        MixerDataListener m = mixer;
        if (m != null) {
            if (sampleRate != this.sampleRate || channels != this.channels) {
                this.sampleRate = sampleRate;
                this.channels = channels;
                m.onAudioParam(sampleRate, channels);
            }
            m.onAudioData(ts, Arrays.copyOf(data, size), size);
        }
        Listener l = listener;
        if (monitoring && l != null) {
            int peak = 0;
            for (int i = 0; i + 1 < size; i += 2) {
                peak = Math.max(peak, Math.abs((short) ((data[i] & 0xff) | (data[i + 1] << 8))));
            }
            l.onAudioLevelMonitorNotify(new AudioInfo(Room.SELF_USER_ID, peak * 100 / 32768));
        }
    }
}
