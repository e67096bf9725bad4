/*
 * Static helpers behind the offline file upload. They guess a type suffix from a file name,
 * describe the file as JSON, read the whole file into memory, frame the JSON and file bytes into
 * one packet, and POST that packet. FileUploadTask calls them in that order. Each public helper
 * catches its checked exceptions and returns null, a default or partial output instead.
 */
package com.tordalia.client.transfer;

import android.net.http.AndroidHttpClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadUtils {

    /**
     * 根据文件名的扩展名得到因特网媒体协议类型，再从中获得文件扩展名
     */
    public static String guessImageExtension(File imageFile) {
        // "image/jpeg" splits into two parts and gives "jpeg". A null type, or one that does not
        // split into exactly two parts, gives "png".
        String contextType = URLConnection.guessContentTypeFromName(imageFile.getName());
        if (contextType == null)
            return "png";
        String[] names = contextType.split("/");
        if (names.length==2)
            return names[1];
        else
            return "png";
    }
    
    /**
     * 构造Json数据对象
     * 
     * @return 返回默认的JSON数据对象
     */
    public static String buildFileInfoJson(String fileName, String fileType,
            String fromId, String toId, long fileSize) {
       return buildFileInfoJson(fileName,fileType,fromId,toId,fileSize,false);
    }

    public static String buildFileInfoJson(String fileName, String fileType,
            String fromId, String toId, long fileSize, boolean isAlbumPhoto) {
      
        // Keys are name, type, size, from, to and isAlbumPhoto. If a put throws, the fields added
        // before it are still serialized.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("name", fileName);
            jsonObj.put("type", fileType);
            jsonObj.put("size", fileSize);
            jsonObj.put("from", fromId);
            jsonObj.put("to", toId);
            jsonObj.put("isAlbumPhoto","true");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj.toString();
    }

    /**
     * Returns null on I/O failure. The client is closed before returning; the response entity is
     * buffered first so it stays readable afterwards.
     */
    public static HttpResponse postBytes(String url, byte[] data) {
      
        // Each call creates a new client with this user agent, and the finally block closes it
        // whether or not the request succeeded.
        AndroidHttpClient client = AndroidHttpClient.newInstance("CHAT_AGENT");
        HttpResponse hr = null ;
        try {
            // UTF-8 is set as the content charset, while the body itself is sent as raw bytes.
            HttpProtocolParams.setContentCharset(client.getParams(), "UTF-8");
            HttpPost post = new HttpPost(url);
            post.setEntity( new ByteArrayEntity(data));
            hr = client.execute(post);
            if (hr.getEntity() != null)
                hr.setEntity(new BufferedHttpEntity(hr.getEntity()));
        } catch (IOException e) {
            e.printStackTrace();
        }finally{
            if (client!=null)
                client.close();
        }
        return hr;
    }
    
    /**
     * Big-endian encoding of the low 16 bits, so 300 gives 0x01, 0x2C. Higher bits are dropped, so
     * the value must be in 0..65535 to be read back intact.
     */
    private static byte[] toShortBytes(int i){
        byte[] bytes = new byte[2];
        bytes[0] =(byte) ((0xff00 & i) >> 8);
        bytes[1] =(byte) (0xff & i);
        return bytes;
    }
    
    /**
     * Reads the whole file into memory in 1024-byte chunks. It returns null for a null or missing
     * file and for any read error, and an empty file gives an empty array.
     */
    public static byte[] readFileBytes(File file){
        
        if(file==null || ! file.exists())
            return null;
        else{
            try {
                FileInputStream fis = new FileInputStream(file);
                ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
                byte[] buf = new byte[1024];
                while (true) {
                    // A return of -1 marks the end of the stream, and a partial chunk writes only
                    // len bytes.
                    int len = fis.read(buf);
                    if (len == -1) {
                        break;
                    }
                    bos.write(buf, 0, len);
                }               
                fis.close();       
                return bos.toByteArray();
            } catch(FileNotFoundException e){
               e.printStackTrace(); 
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    
    /**
     * 字节包构建：两字节的json长度 + json字节 + 文件字节
     * 
     * @param jsonData
     *            json数据
     * @param avatarByte
     *            要拼装的文件字节数据
     * 
     * @return 返回拼装好的字节包
     */
    public static byte[] buildPacket(String jsonData, byte[] avatarByte) {
        
        byte[] bodyByte = null;
        try {
            // The prefix counts UTF-8 bytes, not characters, so multi-byte text makes it larger
            // than the string length.
            byte[] jsonBytes = jsonData.getBytes("utf-8");
            byte[] offset = toShortBytes(jsonBytes.length);   

            // For example, 120 JSON bytes and a 5000-byte file give 2 + 120 + 5000 = 5122 bytes,
            // starting with 0x00, 0x78.
            int destLen = offset.length + jsonBytes.length + avatarByte.length;
            ByteArrayBuffer buffer = new ByteArrayBuffer(destLen);
            buffer.append(offset, 0, offset.length);
            buffer.append(jsonBytes, 0, jsonBytes.length);
            buffer.append(avatarByte, 0, avatarByte.length);
            bodyByte = buffer.toByteArray();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return bodyByte;
    }

}
