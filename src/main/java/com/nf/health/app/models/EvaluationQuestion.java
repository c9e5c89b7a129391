/*
 * Models one evaluation question together with its raw answer options and the user's choice. The
 * raw options arrive in answer as a list of ordered maps. convert() reduces each map to its first
 * entry and appends that entry to answerList, the flat list used for display. selectedNo records a
 * position in that list. parse ignores its argument and sets no field, so all data enters through
 * the setters.
 */
package com.nf.health.app.models;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class EvaluationQuestion implements BaseModel {
	private static final long serialVersionUID = 1L;

	private ArrayList<LinkedHashMap<String,String>> answer;
	//这个变量被用做答案文本的列表
	private ArrayList<Map.Entry<String, String>> answerList = new ArrayList<Map.Entry<String, String>>();
	//选择的答案的下标
	private int selectedNo = -1;
	private String answercount;
	private String autoid;  //问题编号
	private String correctanswer;
	private String parentid;
	private String qnumber; //题的序号
	private String title;
	private String type;
	private LinkedHashMap<String,String> weightortype;



	@Override
	public void parse(String content) {
		
	}

	public ArrayList<LinkedHashMap<String, String>> getAnswer() {
		return answer;
	}

	public void setAnswer(ArrayList<LinkedHashMap<String, String>> answer) {
		this.answer = answer;
	}

	public String getAnswercount() {
		return answercount;
	}

	public void setAnswercount(String answercount) {
		this.answercount = answercount;
	}

	public String getAutoid() {
		return autoid;
	}

	public void setAutoid(String autoid) {
		this.autoid = autoid;
	}

	public String getCorrectanswer() {
		return correctanswer;
	}

	public void setCorrectanswer(String correctanswer) {
		this.correctanswer = correctanswer;
	}

	public String getParentid() {
		return parentid;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}

	public String getQnumber() {
		return qnumber;
	}

	public void setQnumber(String qnumber) {
		this.qnumber = qnumber;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public LinkedHashMap<String,String> getWeightortype() {
		return weightortype;
	}

	public void setWeightortype(LinkedHashMap<String,String> weightortype) {
		this.weightortype = weightortype;
	}

	public int getSelectedNo() {
		return selectedNo;
	}

	public void setSelectedNo(int selectedNo) {
		this.selectedNo = selectedNo;
	}

	public ArrayList<Map.Entry<String, String>> getAnswerList() {
		return answerList;
	}

	public void setAnswerList(ArrayList<Map.Entry<String, String>> answerList) {
		this.answerList = answerList;
	}
	/**
	 * 将answer集合转为Map.Entry集合(每项只取第一个条目).为了方便显示
	 */
public void convert(){
	// When answer is null, answerList is left exactly as it was.
	if (answer!=null){
	// answerList is not cleared first, so each call to convert() appends to the entries already
	// there.
	for (LinkedHashMap<String, String> map : answer) {
		// Only the first entry in the map's insertion order is kept. An empty map adds nothing, so
		// answerList can be shorter than answer, and the two lists then no longer share indexes.
		// For example, answer [{A=Yes, w=2}, {}, {B=No}] yields answerList [A=Yes, B=No].
		Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
		if (iterator.hasNext()) {
			answerList.add(iterator.next());
		}
	}
	}
}
}
