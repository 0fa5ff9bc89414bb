/*
 * Little-endian conversions between int and bytes, plus the packet layout that UploadRunnable
 * sends.
 */
package cn.ellerex.jianantong.http.upload;

public  class ByteUtils {

    //  按小端序把字节数组拼成int
    public static int bytesToInt(byte[] bytes) {
        // Each byte is shifted by 8 bits per position, e.g. {0x01, 0x02} gives 1 + (2 << 8) = 513.
        int num = 0;
        int temp;
        for (int i = 0; i < bytes.length; i++) {
            temp = (bytes[i] & 0xff) << 8 * i;
            num += temp;
        }
        return num;
    }
    //  按小端序把int写入长度为m的字节数组，最多写4个字节
    public static byte[] intToBytes(int n, int m) {
        // Positions past the fourth stay zero. With m = 1 only the low byte is kept, so 300
        // becomes 44.
        byte[] b = new byte[m];
        for (int i = 0; i < 4 && i < m; i++) {
            b[i] = (byte) (n >> (i * 8) & 0xFF);
        }
        return b;
    }
    //  数据包格式：1字节json长度 + json内容 + 文件内容
    public static byte[] buildPacket(String jsondata, byte[] bytes){
        byte[] contentBytes = jsondata.getBytes();
        int len = bytes.length + contentBytes.length;
        System.out.println(bytes.length + "    " + contentBytes.length);
        // The length prefix is a single byte, so a JSON length is recorded exactly only up to 255.
        // For example, "{}" plus a 3-byte file gives a 6-byte packet whose first byte is 2.
        byte[] contentLengthBytes = intToBytes(contentBytes.length, 1);
        byte[] data = new byte[len + 1];
        System.arraycopy(contentLengthBytes, 0, data, 0, contentLengthBytes.length);
        System.arraycopy(contentBytes, 0, data, contentLengthBytes.length, contentBytes.length);
        System.arraycopy(bytes, 0, data, contentLengthBytes.length + contentBytes.length, bytes.length);
        return data;
    }
}
