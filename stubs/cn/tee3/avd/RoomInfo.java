// Stand-in for the engine's room description; only its status type is referred to.
package cn.tee3.avd;

public class RoomInfo {
    public enum RoomStatus {}
}
