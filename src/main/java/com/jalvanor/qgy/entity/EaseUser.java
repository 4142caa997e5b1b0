/*
 * Extends the Hyphenate chat library's EMContact with an avatar and an initial letter, and bases
 * identity on the username alone. Two instances with equal usernames are equal and produce the
 * same hash code, and toString returns nick when it is set and username otherwise.
 */
package com.jalvanor.qgy.entity;

import com.hyphenate.chat.EMContact;

public class  EaseUser extends EMContact{
	protected String avatar;
	protected String initialLetter;
	
	public EaseUser(String username){
		this.username = username;
	}
	
	public String getInitialLetter() {
		if(initialLetter == null) {
		}
		return initialLetter;
	}

	public void setInitialLetter(String initialLetter) {
		this.initialLetter = initialLetter;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	/**
	 * rewrite hashcode and equals so that if username is the same the EaseUser object is treated equal
	 */
	@Override
	public int hashCode() {
		// The hash is derived only from the username, so any two users that equals treats as the
		// same also hash alike.
		return getUsername().hashCode() * 17;
	}
	
    @Override
	public boolean equals(Object o) {
    	if(o == null || !(o instanceof EaseUser)) return false;
    	return getUsername().equals(((EaseUser) o).getUsername());
	}
    
    @Override
    public String toString() {
    	// Falls back to username only when nick is null, so an empty nick is still returned as it
    	// is.
    	return nick == null ? username : nick;
    }
	
}
