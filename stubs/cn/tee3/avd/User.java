// Stand-in for the engine's room participant.
package cn.tee3.avd;

public class User {
    private final String userId;

    User(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
