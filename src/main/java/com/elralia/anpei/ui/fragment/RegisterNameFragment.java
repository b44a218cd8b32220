/*
 * Collects the company, real name and ID-card number for completing a user's profile, then passes
 * them on in a UserBean to RegisterTypeFragment. Each user edit of the company field asks the
 * presenter for matching companies, and loadCompanySuccess fills two index-aligned lists that the
 * adapter shows. Tapping a row fills the field, stores the company id and sets the companyCheck
 * and type flags, so the resulting text change does not start another search. jumpToNext checks
 * the inputs in order before hiding this fragment and pushing the next one onto the back stack.
 * The presenter's ID-card callbacks fill the name and number fields, and a bottom dialog offers a
 * gallery pick or a camera shot after a permission request.
 */
package com.elralia.anpei.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.elralia.anpei.MyApplication;
import com.elralia.anpei.R;
import com.elralia.anpei.bean.CompanyBean;
import com.elralia.anpei.bean.UserBean;
import com.elralia.anpei.presenter.IUserRegisterPresent;
import com.elralia.anpei.presenter.impl.UserRegisterPresenter;
import com.elralia.anpei.ui.activity.CompleteInformationActivity;
import com.elralia.anpei.ui.myview.MyProgressDialog;
import com.elralia.anpei.utils.OSSUtil;
import com.elralia.anpei.utils.RegUtils;
import com.elralia.anpei.view.IUserRegisterView;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RegisterNameFragment extends Fragment implements
		View.OnClickListener, IUserRegisterView {

	/**
	 * Shows the names in listCompany; hidden after a row is picked and shown again on every user
	 * edit of the company field.
	 */
	@BindView(R.id.lv_company)//公司list
			ListView lv_company;
	@BindView(R.id.et_company_name)
	EditText companyName;//公司名称

	@BindView(R.id.back)
	ImageView btnBack;//返回键
	@BindView(R.id.tv_not_find_company)
	TextView notFindCompany;//未找到公司
	@BindView(R.id.et_name)
	EditText etName;//名字
	@BindView(R.id.et_num)
	EditText etNum;//证件号
	@BindView(R.id.nextBtn)
	Button nextBtn;

	/**
	 * Dismissed by both ID-card recognition callbacks.
	 */
	private MyProgressDialog myProgressDialog;
	/**
	 * Dismissed by both upload callbacks in OSSUpload.
	 */
	private MyProgressDialog myProgressDialog2;
	private MyApplication mApplication;
	private Unbinder mBind;
	private View mView;
	private IUserRegisterPresent mUserRegisterPresent;
	/**
	 * Request codes passed to startActivityForResult for the gallery pick and the camera shot.
	 */
	protected static final int CHOOSE_PICTURE = 0;
	protected static final int TAKE_PICTURE = 1;// 拍照
	/**
	 * Static, so it is shared by every instance; holds the output Uri handed to the camera just
	 * before capture starts.
	 */
	protected static Uri tempUri;
	private View mDialogView;
	private Dialog setHeadDialog;
	/**
	 * Index-aligned with listCompanyBean: entry i is the name of company bean i, and the row click
	 * reads both lists at the same position.
	 */
	private List<String> listCompany;
	List<CompanyBean> listCompanyBean;
	/**
	 * Gathers company id, user name, ID number, user id and company name, then goes to the next
	 * fragment as a Parcelable.
	 */
	private UserBean mUserBean;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		mView = inflater.inflate(R.layout.fragment_register_name, container,
				false);
		mApplication = (MyApplication) getActivity().getApplication();
		// Must run after inflation, since ButterKnife binds against mView.
		init();
		return mView;

	}

	private void init() {
		// Bound fields stay null until this call, so it must come before any listener is set
		// below.
		mBind = ButterKnife.bind(this, mView);
		listCompany = new ArrayList<>();//公司名称列表，易变
		listCompanyBean = new ArrayList<>();//公司实体列表
		mUserBean = new UserBean();
		myProgressDialog = MyProgressDialog.CreateDialog(getActivity(), "正在识别中....");
		myProgressDialog2 = MyProgressDialog.CreateDialog(getActivity());
		mUserRegisterPresent = new UserRegisterPresenter(this);
		lv_company.setAdapter(myAdapter);
		lv_company.setOnItemClickListener(new MyListener());
		// The watcher also fires on programmatic setText, which MyListener suppresses through the
		// type flag.
		companyName.addTextChangedListener(watcher);
		btnBack.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
		notFindCompany.setOnClickListener(this);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the bound views; the binding throws if unbind runs a second time.
		mBind.unbind();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				// Leaving clears the login flag and the stored user info before the activity
				// closes.
				MyApplication.setIsLogined(false);
				mApplication.setUserInfo(null);
				getActivity().finish();
				break;
			case R.id.nextBtn:
				jumpToNext();
				break;
			case R.id.tv_not_find_company:
				// Hides this fragment rather than replacing it and adds the transaction to the
				// back stack, so Back brings this screen back with its input kept.
				FragmentTransaction transaction = getFragmentManager()
						.beginTransaction();
				RegisterAddressFragment mAddressFragment = new RegisterAddressFragment();
				mAddressFragment.setArguments(new Bundle());
				transaction.hide(this);
				transaction.add(R.id.completeLayout, mAddressFragment);
				transaction.addToBackStack(null);
				transaction.commit();
				break;

			default:
				break;
		}
	}

	//名字和证件号
	private void jumpToNext() {

		// Checks run in order and the first failure shows a toast and returns: company text
		// present, company picked from the list, name present, then ID number present and valid.
		// Company id and user name are written to mUserBean before the later checks run.
		if (companyName.getText().toString() == null || companyName.getText().toString().length() == 0) {//公司信息为空
			Toast.makeText(getActivity(), "请填写公司", Toast.LENGTH_SHORT).show();
			return;

		} else {
			// -1 means the text was edited after the last list pick; e.g. picking a row sets 1,
			// then typing one more character resets it to -1 and this toast appears.
			if (companyCheck == -1) {
				Toast.makeText(getActivity(), "未找到该公司", Toast.LENGTH_SHORT).show();
				return;
			}
			mUserBean.setCompanyId(comapnyId);
			if (etName.getText().toString() == null || etName.getText().toString().equals("")) {
				Toast.makeText(getActivity(), "请填写姓名", Toast.LENGTH_SHORT).show();
				return;
			} else {
				mUserBean.setUserName(etName.getText().toString());
				if (etNum.getText().toString() == null || etNum.getText().toString().equals("")) {
					Toast.makeText(getActivity(), "请填写身份证号码", Toast.LENGTH_SHORT).show();
					return;
				} else {
					try {
						// The trimmed number is checked; a ParseException from the validator is
						// handled the same as an invalid number.
						if (!RegUtils.IDCardValidate(etNum.getText().toString().trim())){
							Toast.makeText(mApplication,"身份证号码错误",Toast.LENGTH_SHORT).show();
							return;
						}
					} catch (ParseException e) {
						e.printStackTrace();
						Toast.makeText(mApplication,"身份证号码错误",Toast.LENGTH_SHORT).show();
						return;
					}
					mUserBean.setIdCardNumber(etNum.getText().toString());
					// Needs a current user in the application, which the back button clears.
					mUserBean.setUserId(mApplication.getUserInfo().getUserId());
					mUserBean.setCompanyName(companyName.getText().toString());
					FragmentTransaction transaction = getFragmentManager()
							.beginTransaction();
					RegisterTypeFragment mTypeFragment = new RegisterTypeFragment();
					Bundle b = new Bundle();
					// Stored under the key "userBean" for the next fragment.
					b.putParcelable("userBean",mUserBean);
					mTypeFragment.setArguments(b);
					// Same hide-add-back-stack pattern as for the address fragment, in the
					// completeLayout container.
					transaction.hide(this);
					transaction.add(R.id.completeLayout, mTypeFragment);
					transaction.addToBackStack(null);
					transaction.commit();
					return;
				}

			}
		}



	}

	/**
	 * Shows a full-width dialog and pushes it toward the bottom by offsetting y by the display
	 * height. bindDialogEvent must run last, because it looks up child views in mDialogView.
	 */
	public void showDialog() {
		setHeadDialog = new Dialog(getActivity(), R.style.dialog);
		setHeadDialog.show();
		mDialogView = View.inflate(getActivity().getApplicationContext(),
				R.layout.layout_dialog_botton_img, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		setHeadDialog.setContentView(mDialogView, params);
		setHeadDialog.getWindow().setContentView(mDialogView);
		WindowManager.LayoutParams params2 = setHeadDialog.getWindow()
				.getAttributes();
		params2.x = 0;
		params2.y = getActivity().getWindowManager().getDefaultDisplay()
				.getHeight();
		params2.width = LinearLayout.LayoutParams.MATCH_PARENT;
		params2.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		setHeadDialog.onWindowAttributesChanged(params2);
		bindDialogEvent();
	}

	private void bindDialogEvent() {
		TextView mTvChoosePic = (TextView) mDialogView
				.findViewById(R.id.tv_userinfo_choosepic);
		TextView mTvTakePic = (TextView) mDialogView
				.findViewById(R.id.tv_userinfo_takepic);
		// Dismisses the sheet first, then opens any image source, with the result tagged
		// CHOOSE_PICTURE.
		mTvChoosePic.setOnClickListener(v -> {
			setHeadDialog.dismiss();
			Intent intentFromGallery = new Intent(Intent.ACTION_GET_CONTENT); // 打开系统图库所有图片
			intentFromGallery.setType("image/*"); // 设置文件类型
			startActivityForResult(intentFromGallery, CHOOSE_PICTURE);
		});
		mTvTakePic.setOnClickListener(v -> {
			setHeadDialog.dismiss();
			// Reuses the hosting activity's RxPermissions instance when one exists, otherwise
			// creates one for this activity.
			RxPermissions mRxPermissions = CompleteInformationActivity.getRxPermissions() == null ?
					new RxPermissions(getActivity()) : CompleteInformationActivity.getRxPermissions();
			// With several permissions, RxPermissions emits a single boolean that is true only
			// when all three are granted.
			mRxPermissions.request(Manifest.permission.CAMERA,
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_EXTERNAL_STORAGE)
					.subscribe(granted -> {
						if (granted) {
							Intent intentFromCapture = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE); // 打开相机
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
								tempUri = FileProvider.getUriForFile(getActivity(), "com.elralia.anpei.fileProvider",
										new File(Environment.getExternalStorageDirectory(), "image.jpg"));
							} else {
								tempUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
							}
							// The camera writes the full-size image to image.jpg in external
							// storage, replacing any earlier shot.
							intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
							startActivityForResult(intentFromCapture, TAKE_PICTURE);
						} else {
							Toast.makeText(mApplication, "未获得拍照权限或者SD卡读写权限,请打开所需权限", Toast.LENGTH_SHORT).show();
						}
					});
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Row count and text both come from listCompany, so every change to that list must be followed
	 * by notifyDataSetChanged.
	 */
	private BaseAdapter myAdapter = new BaseAdapter() {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates a new row only when there is no recycled view; recycled rows reuse the
			// TextView cached in their tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.item_company_list, null);
				holder = new ViewHolder();
				holder.tv = (TextView) convertView
						.findViewById(R.id.tv_company_name);
				convertView.setTag(holder);
			} else {

				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv.setText(listCompany.get(position));
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than a bean; the click listener reads the lists by index
			// instead.
			return position;
		}

		@Override
		public int getCount() {
			return listCompany.size();
		}

	};

	// 点击自动填充输入框
	class MyListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
			// type must be set before setText: setText calls afterTextChanged synchronously, which
			// sees type 1, resets it and skips the search, so the list stays hidden.
			companyCheck = 1;
			type = 1;
			companyName.setText(listCompany.get(position));
			// The same position indexes the bean list, which relies on both lists staying aligned.
			comapnyId = listCompanyBean.get(position).getCompanyId();
			lv_company.setVisibility(View.GONE);

		}



	}

	/**
	 * Caches the row's TextView so recycled rows skip findViewById.
	 */
	static class ViewHolder {

		TextView tv;


	}

	//图片识别
	@Override
	public void loadIdCardSuccess(Map<String, String> map) {
		// Only the "num" and "name" entries are read; these fields have no watcher, so no company
		// search starts.
		etNum.setText(map.get("num"));
		etName.setText(map.get("name"));
		showPhotoDialog("身份证识别成功，如有识别错误，请自行修改");
		myProgressDialog.dismiss();
	}

	private void showPhotoDialog(String msg) {
		// The button has an empty handler; the dialog closes through the button's default
		// dismissal.
		new AlertDialog.Builder(getActivity()).setTitle("安宝").setMessage(msg)
				.setPositiveButton("确定", (dialog, which) -> {
				}).show();
	}

	@Override
	public void loadIdCardFailed() {
		myProgressDialog.dismiss();
		showPhotoDialog("身份证识别失败,请重新上传高清晰度图片或自行填写");
	}

	/**
	 * -1 means no valid list pick since the last user edit; 1 means a row was picked.
	 */
	private int companyCheck = -1;

	/**
	 * Builds the request through OSSUtil and uploads it asynchronously with the application's OSS
	 * client. Both outcomes dismiss the second progress dialog. On failure, a client-side (local
	 * or network) error shows a toast and a service error logs its code, request id, host id and
	 * raw message; each is checked on its own.
	 */
	private void OSSUpload(String picPath, byte[] bytes) {
		PutObjectRequest request = OSSUtil.OSSRequest(picPath, bytes);
		mApplication.getOss().asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
			@Override
			public void onSuccess(PutObjectRequest request, PutObjectResult result) {
				myProgressDialog2.dismiss();
			}

			@Override
			public void onFailure(PutObjectRequest request,
								  ClientException clientExcepion,
								  ServiceException serviceException) {
				myProgressDialog2.dismiss();
				if (clientExcepion != null) {
					// 本地异常如网络异常等
					clientExcepion.printStackTrace();
					Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();

				}
				if (serviceException != null) {
					// 服务异常
					Log.e("ErrorCode", serviceException.getErrorCode());
					Log.e("RequestId", serviceException.getRequestId());
					Log.e("HostId", serviceException.getHostId());
					Log.e("RawMessage", serviceException.getRawMessage());
				}
			}

		});
	}

	/**
	 * Set on each list pick and copied into mUserBean only after the companyCheck guard passes.
	 */
	private int comapnyId;

	//公司识别
	@Override
	public void loadCompanySuccess(List<CompanyBean> list) {
		// listCompany is changed in place because the adapter reads that same list object, while
		// listCompanyBean is replaced by the incoming list. For example, three beans give names at
		// indices 0, 1 and 2.
		listCompany.clear();
		listCompanyBean.clear();
		listCompanyBean = list;
		for (int i = 0; i < list.size(); i++) {
			listCompany.add(i, list.get(i).getCompanyName());
		}
		myAdapter.notifyDataSetChanged();

	}

	@Override
	public void loadCompanyFailed(String msg) {
		// Shows the presenter's message as is.
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}
	/**
	 * 1 marks the next text change as coming from a list pick; it is used once, then reset to -1.
	 */
	private int type = -1;
	//搜索公司
	/*
	输入框发送改变 避免多次请求
	 */
	private TextWatcher watcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Every user edit, including clearing the field, drops any earlier pick, requests
			// companies for the current text and shows the list.
			if (type == 1){
				type = -1;
			}else {
				companyCheck = -1;
				mUserRegisterPresent.getCompanyList(s.toString());
				lv_company.setVisibility(View.VISIBLE);
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}
	};


}
