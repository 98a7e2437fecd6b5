package com.ld.phonestore.network.entry;

/** Reservation of a game (gameId) with an optional phone for the launch SMS. */
public class SubscribeBody {
    public int gameId;
    public String phone;

    public SubscribeBody() {
    }

    public SubscribeBody(int gameId, String phone) {
        this.gameId = gameId;
        this.phone = phone;
    }
}
