/*
 * Three states a permission check can report.
 */
package com.live.tv.mvp.im.runtimepermissions;

enum Permissions {
    GRANTED,

    DENIED,

    NOT_FOUND
}
