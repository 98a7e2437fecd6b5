package com.ld.phonestore.network.entry;

/** EventBus payload: a post was deleted (delPost) in forum fid. */
public class DelPostEvent {
    public boolean delPost;
    public int fid;
}
