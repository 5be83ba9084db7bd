// Stand-in for the engine's conference room: participants, stream stats and its media modules.
// Nothing joins explicitly, so the local user joins when a listener is set and leaves when it is cleared.
package cn.tee3.avd;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class Room {
    public enum Option { ro_room_auto_rejoin, ro_room_rejoin_times, ro_room_reconnect_times, ro_room_connect_timeout, ro_video_mixerdata_callback_format }

    public enum ConnectionStatus { connecting, connected, connectFailed }

    public interface Listener {
        void onJoinResult(int result);
        void onLeaveIndication(int reason, String userId);
        void onPublicData(byte[] data, int len, String fromId);
        void onPrivateData(byte[] data, int len, String fromId);
        void onAppDataNotify(String key, String value);
        void onRoomStatusNotify(RoomInfo.RoomStatus status);
        void onConnectionStatus(ConnectionStatus status);
    }

    // frames and bytes counted for one stream while stats are on
    public static class Stats {
        public final long frames;
        public final long bytes;

        Stats(long frames, long bytes) {
            this.frames = frames;
            this.bytes = bytes;
        }
    }

    public static final String SELF_USER_ID = "local";
    private static final HashMap<String, Room> rooms = new HashMap<>();

    final LinkedHashMap<String, User> users = new LinkedHashMap<>();
    final MVideo video = new MVideo(this);
    final MAudio audio = new MAudio();
    final MUserManager userManager = new MUserManager(this);
    private final HashMap<String, long[]> stats = new HashMap<>();
    private boolean statsEnabled;
    private Listener listener;

    public static synchronized Room obtain(String roomId) {
        if (roomId == null || roomId.isEmpty()) {
            return null;
        }
        Room room = rooms.get(roomId);
        if (room == null) {
            room = new Room();
            rooms.put(roomId, room);
        }
        return room;
    }

    // the options steer reconnects and the mix format; there is no link here and the mix keeps its input format
    public void setOption(Option option, String value) {
    }

    public void setListener(Listener l) {
        listener = l;
        if (l == null) {
            users.remove(SELF_USER_ID);
            return;
        }
        users.put(SELF_USER_ID, new User(SELF_USER_ID));
        AVDEngine.post(() -> {
            if (listener == l) {
                l.onConnectionStatus(ConnectionStatus.connecting);
                l.onJoinResult(0);
                l.onConnectionStatus(ConnectionStatus.connected);
            }
        });
    }

    // another participant enters; the local id entering from elsewhere pushes this device out
    public void join(String userId) {
        User user = new User(userId);
        users.put(userId, user);
        if (SELF_USER_ID.equals(userId)) {
            leave(804);
        } else {
            userManager.notify(user, true);
        }
    }

    public int kickoutUser(int reason, String userId) {
        User user = users.remove(userId);
        if (user == null) {
            return 404;
        }
        if (SELF_USER_ID.equals(userId)) {
            leave(reason);
        } else {
            userManager.notify(user, false);
            video.dropUser(userId);
        }
        return 0;
    }

    private void leave(int reason) {
        AVDEngine.post(() -> {
            if (listener != null) {
                listener.onLeaveIndication(reason, SELF_USER_ID);
            }
        });
    }

    public void enableStats(boolean enabled) {
        statsEnabled = enabled;
    }

    public Stats getMediaStats(String videoId) {
        long[] s = stats.get(videoId);
        return s == null ? new Stats(0, 0) : new Stats(s[0], s[1]);
    }

    void count(String videoId, int bytes) {
        if (statsEnabled) {
            long[] s = stats.get(videoId);
            if (s == null) {
                stats.put(videoId, s = new long[2]);
            }
            s[0]++;
            s[1] += bytes;
        }
    }
}
