/*
 * Stand-in for the Hikvision VMS net SDK's MsgListBackState: the back state of a message request.
 */
package com.hikvision.vmsnetsdk.netLayer.msp.msg.list;

import com.hikvision.vmsnetsdk.netLayer.msp.MspBackState;

public class MsgListBackState extends MspBackState {
}
