package io.rong.imlib;

/** Stand-in for the Rong IM SDK's client (the SDK can't be had here): its callback and error code. */
public class RongIMClient {

	public abstract static class OperationCallback {

		public abstract void onSuccess();

		public abstract void onError(ErrorCode errorCode);
	}

	public enum ErrorCode {
		UNKNOWN_DISCUSSION;

		public String getMessage() {
			return "no such discussion";
		}
	}
}
