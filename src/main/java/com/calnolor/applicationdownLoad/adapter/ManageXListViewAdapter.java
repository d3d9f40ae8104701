/*
 * Lists managed apps and lets each row act on its app. Each item's state string picks the row's
 * look. "open" and "install" show the info panel with name, version and size, while "pause" and
 * any other value show the progress panel with a percentage. A tap runs onMyClick on a TagObject
 * snapshot of the item. Depending on state, it launches the app and sends a GET with its contId,
 * installs the downloaded apk, or toggles between downloading and paused. Toggling uses a
 * downloader looked up by download URL, creates one if needed, and records the new state through
 * ProjectRelateUtils.addChangeDatas.
 */
package com.calnolor.applicationdownLoad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;
import com.welritra.R;
import com.calnolor.applicationdownLoad.ApplicationDownLoader;
import com.calnolor.applicationdownLoad.ApplicationDownloadManager;
import com.calnolor.applicationdownLoad.ApplicationUtils;
import com.calnolor.applicationdownLoad.ProjectRelateUtils;
import com.calnolor.applicationdownLoad.beans.NBRectItem;
import com.calnolor.peoplevideo.utils.HttpUtil;
import com.calnolor.peoplevideo.utils.ImageUtil;
import com.calnolor.peoplevideo.utils.StringUtils;

import java.io.File;
import java.util.List;

public class ManageXListViewAdapter extends BaseAdapter {
	private Context ctx;
	private LayoutInflater mInflater;
	private List<NBRectItem> content;
	
	public ManageXListViewAdapter(Context context,List<NBRectItem> data){
		this.ctx = context;
		mInflater = LayoutInflater.from(context);
		content = data;
	}

	@Override
	public int getCount() {
		return content.size();
	}

	@Override
	public Object getItem(int arg0) {
		return content.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int index, View contentView, ViewGroup arg2) {
		// Rows are recycled, so every branch below resets the button image, the text and both
		// panels' visibility, leaving nothing from the previous item.
		if(contentView == null){
			contentView = this.mInflater.inflate(R.layout.manager_item, null);
		}
		ImageView imageView = (ImageView)contentView.findViewById(R.id.item_image);
		if(StringUtils.isNotEmpty(content.get(index).getPic()))
			Picasso.with(ctx).load(content.get(index).getPic()).into(imageView);
		else
			imageView.setImageDrawable(null);
		
		// A snapshot of the row's fields travels with the click target. The handler then acts on
		// the app bound to this row and can change its state in place; the listener then copies
		// that state onto the item, so a redrawn row keeps it.
		TagObject obj = new TagObject();
		obj.packageName = content.get(index).getApkName();
		obj.state = content.get(index).getState();
		obj.contId = content.get(index).getContId();
		obj.downLoadUrl = content.get(index).getDownloadUrl();
		obj.imageurl = content.get(index).getPic();
		obj.appName = content.get(index).getName();
		obj.description = content.get(index).getDescription();
		obj.version = content.get(index).getVersion();
		obj.size = content.get(index).getSize();

		View view = contentView.findViewById(R.id.item_ll);
		view.setTag(obj);
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onMyClick(v);
				content.get(index).setState(((TagObject) v.getTag()).state);
			}
		});
		ImageView buttonImage = (ImageView)view.findViewById(R.id.item_ll_image);
		TextView buttonText = (TextView)view.findViewById(R.id.item_ll_text);
		View r1 = contentView.findViewById(R.id.item_rl);
		View r2 = contentView.findViewById(R.id.item_rl2);
		
		//应用已经安装并且可以打开
		if("open".equals(content.get(index).getState())){
			buttonImage.setImageDrawable(ImageUtil.getBitmapFromResorceId(ctx, R.drawable.d_opne));
			buttonText.setText(ctx.getString(R.string.app_open));
			r1.setVisibility(View.GONE);
			r2.setVisibility(View.VISIBLE);
			//软件名字
			TextView title =(TextView) r2.findViewById(R.id.title);
			title.setText(content.get(index).getName());
			//版本
			TextView version = (TextView) r2.findViewById(R.id.version);
			version.setText("版本:"+content.get(index).getVersion());
			
			//大小
			TextView size = (TextView) r2.findViewById(R.id.size);
			size.setText("大小:"+content.get(index).getSize());
		}else if("install".equals(content.get(index).getState())){//应用下载完成可以点击安装
			buttonImage.setImageDrawable(ImageUtil.getBitmapFromResorceId(ctx, R.drawable.d_install));
			buttonText.setText(ctx.getString(R.string.app_install));
			r1.setVisibility(View.GONE);
			r2.setVisibility(View.VISIBLE);
			//软件名字
			TextView title =(TextView) r2.findViewById(R.id.title);
			title.setText(content.get(index).getName());
			//版本
			TextView version = (TextView) r2.findViewById(R.id.version);
			version.setText("版本:"+content.get(index).getVersion());
			
			//大小
			TextView size = (TextView) r2.findViewById(R.id.size);
			size.setText("大小:"+content.get(index).getSize());
		}else if("pause".equals(content.get(index).getState())){//应用暂停
			buttonImage.setImageDrawable(ImageUtil.getBitmapFromResorceId(ctx, R.drawable.d_pause));
			buttonText.setText(ctx.getString(R.string.app_pause));
			r2.setVisibility(View.GONE);
			r1.setVisibility(View.VISIBLE);
			
			TextView title =(TextView) r1.findViewById(R.id.title);
			title.setText(content.get(index).getName());
			
			int percentInt = 0;
			try{
				// The percentage is completed size over end position; 512 done of 2048 gives
				// (512*100.0)/2048 = 25, and any exception here leaves it at 0.
				percentInt = (int) ((content.get(index).getCompeleteSize()*100.0)/content.get(index).getEndPos());
			}catch(Exception e){
				e.printStackTrace();
			}
			TextView percent = (TextView) r1.findViewById(R.id.percent);
			percent.setText(percentInt+"%");
			ProgressBar progressBar = (ProgressBar) r1.findViewById(R.id.progressbar);
			progressBar.setProgress(percentInt);
		}else{//应用在下载
			buttonImage.setImageDrawable(ImageUtil.getBitmapFromResorceId(ctx, R.drawable.d_down));
			buttonText.setText(ctx.getString(R.string.app_downloading));
			r2.setVisibility(View.GONE);
			r1.setVisibility(View.VISIBLE);
			
			TextView title =(TextView) r1.findViewById(R.id.title);
			title.setText(content.get(index).getName());
			
			int percentInt = 0;
			try{
				percentInt = (int) ((content.get(index).getCompeleteSize()*100.0)/content.get(index).getEndPos());
			}catch(Exception e){
				e.printStackTrace();
			}
			TextView percent = (TextView) r1.findViewById(R.id.percent);
			percent.setText(percentInt+"%");
			ProgressBar progressBar = (ProgressBar) r1.findViewById(R.id.progressbar);
			progressBar.setProgress(percentInt);
		}
		return contentView;
	}
	
	/**
	 * Reads the row's TagObject and acts on its state. In the pause and downloading branches it
	 * also changes obj.state, which getView's listener then copies back to the list item.
	 */
	private void onMyClick(View view){
		TagObject obj = (TagObject) view.getTag();
		
		if("open".equals(obj.state)){//应用已经安装并且可以打开
			ApplicationUtils.launchApplication(ctx, obj.packageName);
			// Reports the launch with a GET carrying contId; the empty handler ignores the
			// response.
			String url = "http://apps.example/clt/clt/activeApp.msp?c="+obj.contId;
			HttpUtil.get(url, new AsyncHttpResponseHandler() {});
		}else if("install".equals(obj.state)){//应用下载完成可以点击安装
			// Installs only when the package name passes isPlainFileName, using the file
			// DOWNLOADPATH + packageName + ".apk".
			if(isPlainFileName(obj.packageName))
				ApplicationUtils.installApplication(ctx, ProjectRelateUtils.DOWNLOADPATH+obj.packageName+".apk");
		}else{//应用在下载或应用在暂停
			// Downloaders are keyed by download URL, so this manager is only used to find or
			// register the one for this app.
			ApplicationDownloadManager mApplicationDownloadManager = new ApplicationDownloadManager(ctx);
			ImageView buttonImage = (ImageView)view.findViewById(R.id.item_ll_image);
			TextView buttonText = (TextView)view.findViewById(R.id.item_ll_text);
			
			if("pause".equals(obj.state)){//将暂停状态的应用设置为下载状态
				buttonImage.setImageDrawable(ImageUtil.getBitmapFromResorceId(ctx, R.drawable.d_down));
				buttonText.setText(ctx.getString(R.string.app_downloading));				
				//应用状态修改
				obj.state = "downlaoding";	
				view.setTag(obj);
				//开始下载
				ApplicationDownLoader mApplicationDownLoader = mApplicationDownloadManager.getDownLoader(obj.downLoadUrl);
				// A new downloader is created only when none is registered for the URL and the
				// name passes isPlainFileName. Its file is packageName + ".apk", and registering
				// it under the URL lets later taps find it.
				if(mApplicationDownLoader == null && isPlainFileName(obj.packageName)){//新增下载任务
					mApplicationDownLoader = new ApplicationDownLoader(obj.downLoadUrl,obj.packageName+".apk",
							obj.packageName,obj.appName,obj.description,obj.contId,obj.imageurl,obj.version,obj.size,ctx,null);
					mApplicationDownloadManager.putDownLaoder(obj.downLoadUrl, mApplicationDownLoader);
				}
				// Starting is skipped when the downloader already runs, so repeat taps do not
				// start a second transfer.
				if(mApplicationDownLoader != null && !mApplicationDownLoader.isdownloading())
					mApplicationDownLoader.startToDownLoad();
			}else{//将下载状态的应用设置为暂停状态
				buttonImage.setImageDrawable(ImageUtil.getBitmapFromResorceId(ctx, R.drawable.d_pause));
				buttonText.setText(ctx.getString(R.string.app_pause));
				//应用状态修改
				obj.state = "pause";
				view.setTag(obj);
				ApplicationDownLoader mApplicationDownLoader = mApplicationDownloadManager.getDownLoader(obj.downLoadUrl);
				// Pausing needs a registered downloader; with none, only the row's state and look
				// change.
				if(mApplicationDownLoader != null)
					mApplicationDownLoader.pause();
			}
			//添加更改数据
			ProjectRelateUtils.addChangeDatas(obj.packageName, obj.state);
		}
	}
	
	/**
	 * Returns true for null or for a name with neither '/' nor the platform separator; "com.a.b"
	 * passes, "a/b" does not.
	 */
	private static boolean isPlainFileName(String name){
		return name == null || (name.indexOf('/') < 0 && name.indexOf(File.separatorChar) < 0);
	}
	
	/**
	 * Per-row snapshot of the item's fields, built fresh in each getView call and stored as the
	 * click target's tag.
	 */
	class TagObject{
		String packageName;
		String state;
		String contId;
		String downLoadUrl;
		String appName;
		String imageurl;
		String description;
		String version;
		String size;
	}
}
