/*
 * Plain Gson holder for a connection negotiation response: a connection id and token, several
 * timeout values, whether to try WebSockets, a protocol version and a URL. It has no logic; each
 * field has a getter and a setter, and the JSON keys match the field names exactly.
 */
package com.raldero.coinwidget.data;

import com.google.gson.annotations.SerializedName;

public class BittrexWssNegotiate {
    @SerializedName("ConnectionId")
    private String ConnectionId;
    @SerializedName("ConnectionToken")
    private String ConnectionToken;
    /**
     * Integer fields stay 0 when their key is absent from the JSON, since Gson leaves primitives
     * at their Java defaults. The class attaches no unit to them.
     */
    @SerializedName("KeepAliveTimeout")
    private int KeepAliveTimeout;
    @SerializedName("DisconnectTimeout")
    private int DisconnectTimeout;
    @SerializedName("ConnectionTimeout")
    private int ConnectionTimeout;
    /**
     * Defaults to false when the key is missing.
     */
    @SerializedName("TryWebSockets")
    private boolean TryWebSockets;
    /**
     * ProtocolVersion is kept as text, not parsed into a number.
     */
    @SerializedName("ProtocolVersion")
    private String ProtocolVersion;
    @SerializedName("TransportConnectTimeout")
    private int TransportConnectTimeout;
    @SerializedName("LongPollDelay")
    private int LongPollDelay;
    @SerializedName("Url")
    private String Url;

    /**
     * Gson uses this no-arg constructor to create the object before it sets the fields by
     * reflection.
     */
    public BittrexWssNegotiate() {
    }

    public String getConnectionId() {
        return ConnectionId;
    }

    public int getConnectionTimeout() {
        return ConnectionTimeout;
    }

    public String getConnectionToken() {
        return ConnectionToken;
    }

    public int getDisconnectTimeout() {
        return DisconnectTimeout;
    }

    public int getKeepAliveTimeout() {
        return KeepAliveTimeout;
    }

    public int getLongPollDelay() {
        return LongPollDelay;
    }

    public String getProtocolVersion() {
        return ProtocolVersion;
    }

    public int getTransportConnectTimeout() {
        return TransportConnectTimeout;
    }

    public boolean isTryWebSockets() {
        return TryWebSockets;
    }

    public String getUrl() {
        return Url;
    }

    public void setConnectionId(String connectionId) {
        ConnectionId = connectionId;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        ConnectionTimeout = connectionTimeout;
    }

    public void setConnectionToken(String connectionToken) {
        ConnectionToken = connectionToken;
    }

    public void setDisconnectTimeout(int disconnectTimeout) {
        DisconnectTimeout = disconnectTimeout;
    }

    public void setKeepAliveTimeout(int keepAliveTimeout) {
        KeepAliveTimeout = keepAliveTimeout;
    }

    public void setLongPollDelay(int longPollDelay) {
        LongPollDelay = longPollDelay;
    }

    public void setProtocolVersion(String protocolVersion) {
        ProtocolVersion = protocolVersion;
    }

    public void setTransportConnectTimeout(int transportConnectTimeout) {
        TransportConnectTimeout = transportConnectTimeout;
    }

    public void setTryWebSockets(boolean tryWebSockets) {
        TryWebSockets = tryWebSockets;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
