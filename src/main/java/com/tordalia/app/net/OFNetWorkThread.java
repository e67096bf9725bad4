/*
 * Runs one HTTP request on its own thread and reports it to an OFNetHandler as start, success or
 * failure, and finish messages. The caller picks get or post, which stores the URL, mode and
 * target bean type in the shared OFNetMessage and starts the thread. run then calls OFHttpWork and
 * hands its two-element result to handResponse. A status of "0" means success: the body is parsed
 * into the bean type or, for POST without a type, unpacked into a ResultJson. Any other status
 * becomes a localized error text. Because get and post call start, each instance can serve only
 * one request.
 */
package com.tordalia.app.net;

import android.text.TextUtils;
import android.util.Log;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.oxygen.util.JsonUtils;
import com.tordalia.oxygen.util.Logger;

public class OFNetWorkThread extends Thread {
	protected String TAG = getClass().getSimpleName();
	public String mTreadName;
	private OFNetHandler mHandler;
	private String mUrl;
	private String mParam;
	private RequestMode mRequestMode = RequestMode.POST;
	/**
	 * Cleared by cancelWork and checked after the blocking HTTP call, so a cancelled request skips
	 * its success or failure message, though the start and finish messages are still sent.
	 */
	public boolean mActive;

	/**
	 * One message object is reused for the start, result and finish callbacks, so every callback
	 * sees the same fields as they were last written.
	 */
	private OFNetMessage message = new OFNetMessage();

	/**
	 * The Thread itself keeps a default name here; mTreadName only reaches callbacks through
	 * message.threadName.
	 */
	public OFNetWorkThread(String threadName, OFNetHandler handler) {
		mHandler = handler;
		mTreadName = threadName;
	}

	/**
	 * The same name is used both for the Thread and for the value copied into message.threadName.
	 */
	public OFNetWorkThread(ThreadGroup group, String threadName, OFNetHandler handler) {
		super(group, threadName);
		mHandler = handler;
		mTreadName = threadName;
	}

	public static String getResourceString(int resourceid) {
		return MyApplication.appContext.getString(resourceid);
	}

	/**
	 * Nothing is reported when no handler is set.
	 */
	private void handFailure(String errors) {
		if (mHandler != null) {
			message.errors = errors;
			mHandler.sendFailureMessage(message);
		}
	}

	private void handSuccess(String results) {
		Logger.info(TAG, results);
		if (mHandler != null) {
			// For GET with a bean type, a failed parse is turned into a failure message; without a
			// bean type, the raw body is delivered in results.
			if (mRequestMode == RequestMode.GET) {
				if (message.beanType != null) {
					OFBaseBean responseOfbaseBean = (OFBaseBean) JsonUtils.fromJson(results, message.beanType);
					if (responseOfbaseBean == null) {
						Log.e(TAG, "change json to bean error !!!!");
						message.errors = "change json to bean error";
						mHandler.sendFailureMessage(message);
					} else {
						message.responsebean = responseOfbaseBean;
						mHandler.sendSuccessMessage(message);
					}
				} else {
					message.results = results;
					mHandler.sendSuccessMessage(message);
				}
			}
			// POST differs from GET in two ways: NetProcessor sees the bean before the handler
			// does, and an untyped body is also unpacked into a ResultJson.
			if (mRequestMode == RequestMode.POST) {

				if (message.beanType != null) {
					Object bean = JsonUtils.fromJson(results, message.beanType);
					if (bean == null) {
						Log.e(TAG, "change json to bean error !!!!");
						message.errors = "change json to bean error";
						mHandler.sendFailureMessage(message);
					} else {
						// The processor runs on this worker thread, before the success message is
						// sent.
						if (netProcessor!=null) {
							netProcessor.processBeanSuccess(bean);
						}
						// beanType must name an OFBaseBean subtype, or this cast throws.
						message.responsebean = (OFBaseBean) bean;
						mHandler.sendSuccessMessage(message);
					}
				} else {
					message.rjson = ResultJsonHelp.unpackResult(results);
					message.results = results;
					mHandler.sendSuccessMessage(message);
				}
			}
		}
	}

	/**
	 * Starts from the generic network error text and appends a detail chosen by the exception name
	 * the HTTP layer reports. For example, "SocketTimeoutException" yields error_net followed by
	 * errorhttp5. Names not listed get the same text as OtherIOException.
	 */
	public static String parseError(String error) {
		String ret = getResourceString(R.string.error_net);
		if (error.equals("UnsupportedEncodingException")) {
			ret += getResourceString(R.string.errorhttp1);
		} else if (error.equals("ClientProtocolException")) {
			ret += getResourceString(R.string.errorhttp2);
		} else if (error.equals("ConnectException")) {
			ret += getResourceString(R.string.errorhttp3);
		} else if (error.equals("ConnectTimeoutException")) {
			ret += getResourceString(R.string.errorhttp4);
		} else if (error.equals("SocketTimeoutException")) {
			ret += getResourceString(R.string.errorhttp5);
		} else if (error.equals("UnknownHostException")) {
			ret += getResourceString(R.string.errorhttp6);
		} else if (error.equals("OtherIOException")) {
			ret += getResourceString(R.string.errorhttp7);
		} else {
			ret += getResourceString(R.string.errorhttp7);
		}
		return ret;
	}

	/**
	 * mActive is cleared before the interrupt, so even if the HTTP call returns normally its
	 * result is dropped.
	 */
	public void cancelWork() {
		mActive = false;
		try {
			this.interrupt();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * param is appended as a raw query string, so url "path" with param "a=1" becomes "path?a=1".
	 * A null or empty param leaves the URL unchanged.
	 */
	public void get(String url,  Class<?> beanType,Object object,String param) {
		mActive = true;
		mRequestMode = RequestMode.GET;
		mUrl = url;
		if (!TextUtils.isEmpty(param)) {
			mUrl += "?" + param;
		}
		message.threadName = mTreadName;
		message.object = object;
		message.beanType = beanType;
		Logger.debug(TAG, mUrl);
		// run executes on the new thread; calling get or post again on this instance makes start
		// throw IllegalThreadStateException.
		start();
	}

	public void get(String url, Object object,String param ) {
		get(url, null, object,param);
	}

	/**
	 * Unlike get, param comes before object here, and param is sent as the request body instead of
	 * being added to the URL.
	 */
	public void post(String url, Class<?> beanType, String param,Object object) {
		mActive = true;
		mRequestMode = RequestMode.POST;
		mUrl = url;
		mParam = param;
		message.threadName = mTreadName;
		message.beanType = beanType;
		message.object = object;
		Logger.debug(TAG, mParam);
		start();
	}

	@Override
	public void run() {
		super.run();
		if (mHandler != null)
			mHandler.sendStartMessage(message);
		if (mRequestMode == RequestMode.POST) {
			String[] results = OFHttpWork.postResponse(mUrl, mParam);
			if (mActive)
				handResponse(results);
		} else if (mRequestMode == RequestMode.GET) {
			String[] results = OFHttpWork.getResponse(mUrl);
			if (mActive)
				handResponse(results);
		}
		// The finish message is sent even after cancelWork, so callers can rely on it to end any
		// progress state.
		if (mHandler != null)
			mHandler.sendFinishMessage(message);
	}

	/**
	 * results[0] is the status: "0" means results[1] holds the body, and any other value is taken
	 * as an exception name for parseError.
	 */
	public void handResponse(String[] results) {
		if (results[0].equals("0")) {
			handSuccess(results[1]);
		} else {
			handFailure(parseError(results[0]));
		}
	}

	public NetProcessor getNetProcessor() {
		return netProcessor;
	}

	/**
	 * Optional hook that receives the parsed bean on the worker thread, only for POST requests
	 * that have a bean type.
	 */
	public interface NetProcessor {
		public void processBeanSuccess(Object bean);
	}

	/**
	 * This must be set before the response arrives, so in practice before post is called.
	 */
	public void setNetProcessor(NetProcessor netProcessor) {
		this.netProcessor = netProcessor;
	}

	private NetProcessor netProcessor;
}
