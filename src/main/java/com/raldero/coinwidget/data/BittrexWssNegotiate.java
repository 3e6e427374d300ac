package com.raldero.coinwidget.data;

import b.c.c.a.c_2;

/**
 * Holds the reply of a connection negotiation step: id, token, timeouts and transport hints.
 * Unlike the other Bittrex types, it does not implement Parcelable.
 */
public class BittrexWssNegotiate {
    @c_2("ConnectionId")
    private String ConnectionId;
    @c_2("ConnectionToken")
    private String ConnectionToken;
    /**
     * The timeout and delay values are stored as plain ints with no unit conversion. Until set,
     * every field holds 0, false or null.
     */
    @c_2("KeepAliveTimeout")
    private int KeepAliveTimeout;
    @c_2("DisconnectTimeout")
    private int DisconnectTimeout;
    @c_2("ConnectionTimeout")
    private int ConnectionTimeout;
    @c_2("TryWebSockets")
    private boolean TryWebSockets;
    @c_2("ProtocolVersion")
    private String ProtocolVersion;
    @c_2("TransportConnectTimeout")
    private int TransportConnectTimeout;
    @c_2("LongPollDelay")
    private int LongPollDelay;
    @c_2("Url")
    private String Url;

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
