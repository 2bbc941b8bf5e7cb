/*
 * Holds the string fields that describe an audio stream, together with a song list and an add mode
 * that are marked transient. Each getter returns the hook's non-null result in place of the field.
 * For a setter, a non-null hook result counts as handling the call, so the store is skipped and
 * the field keeps its old value.
 */
package com.baidu.searchbox.echoshow.dueros.response.payload;

import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.searchbox.music.model.Song;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class SearchBoxAudio extends BoxBasePayload implements NoProGuard {
	// Hotfix hook: a non-null result from it replaces the method's own result.
	public static Interceptable $ic;

	/**
	 * Named values for addMode. setAddMode accepts any int and does not compare it against these
	 * two.
	 */
	public static final int ADDMODE_SET = 0;
	public static final int ADDMODE_APPEND = 1;
	public String format;
	public String listUrl;
	public String url;
	public String audioId;
	public String token;


	/**
	 * Being transient, these two are left out of Java serialization and are null or 0 after
	 * deserialization until set through their setters.
	 */
	public transient List<Song> songList;
	public transient int addMode;

	/**
	 * The unchecked cast applies only to a hook result. The stored list itself is returned as is,
	 * not copied, so callers share it.
	 */
	@SuppressWarnings("unchecked")
	public List<Song> getSongList() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(9124, this);
			if (result != null) {
				return (List<Song>) result.objValue;
			}
		}
		return songList;
	}

	/**
	 * Stores the caller's list reference, not a copy, so later changes made by the caller show
	 * through getSongList.
	 */
	public void setSongList(List<Song> songList) {
		Interceptable interceptable = $ic;
		if (interceptable != null && interceptable.invokeL(9131, this, songList) != null) {
			return;
		}
		this.songList = songList;
	}

	public int getAddMode() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(9120, this);
			if (result != null) {
				return result.intValue;
			}
		}
		return addMode;
	}

	/**
	 * A non-null hook result leaves addMode at its previous value, 0 (ADDMODE_SET) if it was never
	 * set.
	 */
	public void setAddMode(int addMode) {
		Interceptable interceptable = $ic;
		if (interceptable != null && interceptable.invokeI(9127, this, addMode) != null) {
			return;
		}
		this.addMode = addMode;
	}

	public String getAudioId() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(9121, this);
			if (result != null) {
				return (String) result.objValue;
			}
		}
		return audioId;
	}

	public void setAudioId(String audioId) {
		Interceptable interceptable = $ic;
		if (interceptable != null && interceptable.invokeL(9128, this, audioId) != null) {
			return;
		}
		this.audioId = audioId;
	}

	public String getUrl() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(9126, this);
			if (result != null) {
				return (String) result.objValue;
			}
		}
		return url;
	}

	public void setUrl(String url) {
		Interceptable interceptable = $ic;
		if (interceptable != null && interceptable.invokeL(9133, this, url) != null) {
			return;
		}
		this.url = url;
	}

	public String getFormat() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(9122, this);
			if (result != null) {
				return (String) result.objValue;
			}
		}
		return format;
	}

	public void setFormat(String format) {
		Interceptable interceptable = $ic;
		if (interceptable != null && interceptable.invokeL(9129, this, format) != null) {
			return;
		}
		this.format = format;
	}

	public String getToken() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(9125, this);
			if (result != null) {
				return (String) result.objValue;
			}
		}
		return token;
	}

	public void setToken(String token) {
		Interceptable interceptable = $ic;
		if (interceptable != null && interceptable.invokeL(9132, this, token) != null) {
			return;
		}
		this.token = token;
	}

	public String getListUrl() {
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeV(9123, this);
			if (result != null) {
				return (String) result.objValue;
			}
		}
		return listUrl;
	}

	public void setListUrl(String listUrl) {
		Interceptable interceptable = $ic;
		if (interceptable != null && interceptable.invokeL(9130, this, listUrl) != null) {
			return;
		}
		this.listUrl = listUrl;
	}
}
