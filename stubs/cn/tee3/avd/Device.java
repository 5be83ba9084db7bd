// Stand-in for the engine's media device record.
package cn.tee3.avd;

public class Device {
    public enum DeviceStatus { published }

    private final String id;
    String owner;

    Device(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
