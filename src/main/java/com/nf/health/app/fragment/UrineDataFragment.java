/*
 * Form for entering urine test results. Seven spinners choose symbolic levels from three symbol
 * sets, three text fields take typed input, and a commit button saves. onActivityCreated must call
 * bindViews, setupAdapters and setupListeners in that order, because the later two use the views
 * that bindViews finds. The selection and save listeners are built with this fragment, and
 * logVerbose closes the screen once the "AddDeviceUrine" result arrives.
 */
package com.nf.health.app.fragment;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.nf.health.app.R;
import com.nf.health.app.adapter.SpinnerItemAdapter;

public class UrineDataFragment extends IBaseFragment {
	
	private Spinner glucoseSpinner;//尿糖spinner
	private Spinner occultBloodSpinner;
	private Spinner ketoneSpinner;//酮体spinner
	private Spinner proteinSpinner;//尿蛋白spinner
	private Spinner redBloodCellSpinner;//红细胞spinner
	/**
	 * A text field rather than a spinner, so bilirubin is typed in.
	 */
	EditText bilirubinInput;
	private Spinner whiteBloodCellSpinner;//白细胞spinner
	private Spinner nitriteSpinner;//亚硝酸盐spinner
	EditText phInput;//pH
	EditText scaleInput;
	/**
	 * One adapter instance can back several spinners, and each spinner still keeps its own
	 * selection.
	 */
	private SpinnerItemAdapter fullSymbolAdapter;
	private SpinnerItemAdapter shortSymbolAdapter;
	private SpinnerItemAdapter extendedSymbolAdapter;
	/**
	 * The sets hold 4, 2 and 5 entries; the extended set adds "-+" between "-" and "+".
	 */
	private String[] fullSymbols = { "-", "+", "++", "+++" };
	private String[] shortSymbols = { "-", "+" };
	String[] extendedSymbols = { "-", "-+", "+", "++", "+++" };
	private Button commitButton;

	/**
	 * Chosen values. Nothing in this class writes them, so they stay null until code outside it
	 * sets them.
	 */
	String glucoseLevel;
	String occultBloodLevel;
	String ketoneLevel;
	String proteinLevel;
	String redBloodCellLevel;
	String whiteBloodCellLevel;
	String nitriteLevel;
	String bilirubinLevel;
	String phValue;
	String scaleValue;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentLayout(R.layout.fragment_urine_data);
		bindViews();
		setupAdapters();
		setupListeners();
	}
	
	/**
	 * 绑定views
	 */
	public void bindViews() {
		// Each cast must match the widget type in fragment_urine_data, or it throws
		// ClassCastException.
		glucoseSpinner = (Spinner)contentView.findViewById(R.id.sp_niaojian_tangId);
		occultBloodSpinner = (Spinner)contentView.findViewById(R.id.sp_niaojian_danhongId);
		ketoneSpinner = (Spinner)contentView.findViewById(R.id.sp_niaojian_tongtiId);
		proteinSpinner = (Spinner)contentView.findViewById(R.id.sp_niaojian_danbaiId);
		redBloodCellSpinner = (Spinner)contentView.findViewById(R.id.sp_niaojian_hongxibaoId);
		bilirubinInput = (EditText)contentView.findViewById(R.id.sp_niaojian_niaodanId);
		whiteBloodCellSpinner = (Spinner)contentView.findViewById(R.id.sp_niaojian_baixibaoId);
		nitriteSpinner = (Spinner)contentView.findViewById(R.id.sp_niaojian_yaxiaosuanId);
		phInput = (EditText)contentView.findViewById(R.id.sp_ph);
		scaleInput = (EditText)contentView.findViewById(R.id.sp_scale);
		commitButton = (Button)contentView.findViewById(R.id.btn_commit);
	}
	/**
	 * 设置Spinner设置适配器
	 */
	public void setupAdapters() {
		fullSymbolAdapter = new SpinnerItemAdapter(getActivity(), fullSymbols);
		shortSymbolAdapter = new SpinnerItemAdapter(getActivity(), shortSymbols);
		extendedSymbolAdapter = new SpinnerItemAdapter(getActivity(), extendedSymbols);
		
		// The glucose, ketone, protein, red cell and white cell spinners use the five-entry set,
		// occult blood uses the four-entry set, and nitrite uses the two-entry set.
		glucoseSpinner.setAdapter(extendedSymbolAdapter);
		occultBloodSpinner.setAdapter(fullSymbolAdapter);
		ketoneSpinner.setAdapter(extendedSymbolAdapter);
		proteinSpinner.setAdapter(extendedSymbolAdapter);
		redBloodCellSpinner.setAdapter(extendedSymbolAdapter);
		nitriteSpinner.setAdapter(shortSymbolAdapter);
		whiteBloodCellSpinner.setAdapter(extendedSymbolAdapter);
	}
	
	/**
	 * 添加空间事件监听器
	 */
	public void setupListeners() {
		glucoseSpinner.setOnItemSelectedListener(new UrineOption1SelectListener(this));
		occultBloodSpinner.setOnItemSelectedListener(new UrineOption2SelectListener(this));
		ketoneSpinner.setOnItemSelectedListener(new UrineOption3SelectListener(this));
		proteinSpinner.setOnItemSelectedListener(new UrineOption4SelectListener(this));
		redBloodCellSpinner.setOnItemSelectedListener(new UrineOption5SelectListener(this));
		whiteBloodCellSpinner.setOnItemSelectedListener(new UrineOption6SelectListener(this));
		nitriteSpinner.setOnItemSelectedListener(new UrineSpinnerListener(this));
		commitButton.setOnClickListener(new UrineSaveClickListener(this));
	}
	@Override
	public void logVerbose(String type, Object obj) {
		// Only the "AddDeviceUrine" result is handled here: it shows a toast and finishes the
		// hosting activity.
		super.logVerbose(type, obj);
		if (type.equals("AddDeviceUrine")) {			
			showToast("添加成功！");
			getActivity().finish();
		}
	}
}
