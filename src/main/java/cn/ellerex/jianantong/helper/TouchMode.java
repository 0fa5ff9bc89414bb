/*
 * Three touch states: none, drag and zoom.
 */
package cn.ellerex.jianantong.helper;

enum TouchMode {

	NONE, DRAG, ZOOM

}
