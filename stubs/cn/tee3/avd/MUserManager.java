// Stand-in for the engine's participant list of a room and its join/leave notices.
package cn.tee3.avd;

import java.util.ArrayList;
import java.util.List;

public class MUserManager {
    public interface Listener {
        void onUserJoinNotify(User user);
        void onUserUpdateNotify(User user);
        void onUserStatusNotify(int status, String userId);
        void onUserDataNotify(String userData, String userId);
        void onUserLeaveNotify(User user);
    }

    private final Room room;
    private Listener listener;

    MUserManager(Room room) {
        this.room = room;
    }

    public static MUserManager getUserManager(Room room) {
        return room.userManager;
    }

    public void setListener(Listener l) {
        listener = l;
    }

    public int getParticipantsCount() {
        return room.users.size();
    }

    public List<User> getParticipants(int begin, int count) {
        List<User> all = new ArrayList<>(room.users.values());
        return all.subList(Math.min(begin, all.size()), Math.min(begin + count, all.size()));
    }

    void notify(User user, boolean joined) {
        AVDEngine.post(() -> {
            if (listener != null) {
                if (joined) {
                    listener.onUserJoinNotify(user);
                } else {
                    listener.onUserLeaveNotify(user);
                }
            }
        });
    }
}
