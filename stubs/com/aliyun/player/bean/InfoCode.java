/* Plain stand-in for the video/audio renderer (Aliyun player): info kinds; only the position is reported. */
package com.aliyun.player.bean;

public enum InfoCode {
    CurrentPosition
}
