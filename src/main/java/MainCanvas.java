import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Declaration order matters in this class: field initializers run top to bottom, so each array
 * that others concatenate from must be declared above its users.
 */
public class MainCanvas extends FullCanvas implements Runnable, CommandListener {
	public static final byte ISSEND = 127;
	public static final byte ISSEND1 = 125;
	public static final byte RELIVE = (byte) 126;
	
	boolean kLOCK = false;
	boolean isSend = false;
	Tool tolpay;
	public static final String payurl = "http://wap.monternet.com/reversesubscribe?SPID=YOUR_SP_ID&ServiceID=YOUR_SERVICE_ID&SPURL=http://wap.sp.example/mobile/hq/xlxt/confirm/sytx.jsp";	
	
	Image zb = null;
	public static final Font smallFont = Font.getFont(Font.FACE_PROPORTIONAL,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);
	public static int fontHeight = smallFont.getHeight();
	/**
	 * Width is measured on a full-width CJK glyph, and every character of a string is counted at
	 * this width. Half-width characters such as digits are therefore over-counted.
	 */
	static final int fontWidth = smallFont.charWidth('口');
	String smsT1 = "存档需要4元";
	String smsT2 = "存档需要4元";	
	/**
	 * Must follow smsT1 and fontWidth. For example, "存档需要4元" has 6 characters, so with a fontWidth
	 * of 12 this is 72 pixels.
	 */
	int smsT1L = smsT1.length() * fontWidth;
	int smsT2L = smsT2.length() * fontWidth;
	int successIndex = 0;
	boolean sendSuccess = false;
	int rollIndex = 0;

	private String[] TXT_ROLENAME = { "巴尼尔", "弥勒", "萨特", "莎亚", "昆格",
			"卡萨", "商人", "神秘猎人" };

	private String[] nameCarryPoints = new String[] { "纳堤宁", "勒福斯",
			"耐萨克", "巴斯尔", "卡特宁", "切斯格", "皮斯特", "伯柯奇", "帕亚尼", "萨弥斯" };


	private String[] TXT_TASK = new String[] { "", "魔界通道",
													 "冲锋号角", "", "移动之星", "西方告急", "", "东方告急", "能源危机", "绝地反击" };

	private String clueOnAnnex = "";
	private String[] TXT_CLUE = new String[] { "目前所在位置　", "等级提升",
			"经验+", "获得", "找到一个魔界通道", "没有血瓶了！", "没有蓝瓶了！", "你战胜了" };

	/**
	 * Relies on TXT_ROLENAME (indices 0..7) and nameCarryPoints (indices 0..9) already being
	 * initialized above. An index outside those ranges throws when the canvas is constructed.
	 */
	private String[] TXT_TASKBEWRITE = new String[] {
			"找到" + TXT_ROLENAME[1] + "并与之对话！",
			"前往东边的" + nameCarryPoints[5] + "去打开传送站！",
			"前往西边的" + nameCarryPoints[4] + ",把这里的情况向" + TXT_ROLENAME[3]
					+ "说明一下.",
			"与" + TXT_ROLENAME[1] + "谈谈！",
			"收集10块红宝石，10块蓝宝石,然后给" + TXT_ROLENAME[1] + "铸成“移动之星”。",

			"复活" + TXT_ROLENAME[3] + ".",
			"去西边的" + nameCarryPoints[5] + "打败" + TXT_ROLENAME[4],
			"与" + TXT_ROLENAME[1] + "谈谈！",
			"去东边的" + nameCarryPoints[4] + "打败" + TXT_ROLENAME[4],
			"收集10块绿宝石，10块黄宝石给" + TXT_ROLENAME[1] + ".",
			"去" + nameCarryPoints[8] + "打败" + TXT_ROLENAME[2] };
	/**
	 * Entry 0 is the text for a skill that is not learned yet, so real skills start at index 1.
	 */
	private String[] TXT_SKILLNAME = new String[] { "[还未掌握该技能]",
			"御火术", "施毒术", "亡灵再生" };

	private String[] TXT_SCOLD = new String[] {
			"混蛋" + TXT_ROLENAME[2] + "！找到你，可真不是一件容易的事！",
			"找我要签名么？来试试我的新笔，又粗又长!", "唉！你真调皮..........",
			"什么！一个无形的“东西”握着一把银剑？一把让人走火入魔的剑！", "奇怪么？哈哈！过来受死吧！",
			"管你是什么东西，随便拿着把破菜刀就可以吓人？",
			"一个脑袋长在尾巴上的家伙，这就是传说中的" + TXT_ROLENAME[4] + "吗？",
			"放肆！灭掉一个不讲礼貌的孩，老板会给我加工资的！你自找的！", "真是对不起，只不过你实在是太让人恶心了！" };

	private String[] TXT_STUDYMODE = new String[] {
			"游戏过程中按“左软件”可激活菜单。",
			"见到老人，最好过去打个招呼。要恭恭敬敬地，站在他面前。然后按一下确定键。",
			"获得技能“" + TXT_SKILLNAME[1] + "”。按中键或5键施展。请注意安全用火！",
			"关于传送点：站上去，按确定键将其激活，然后才可以使用！",

			"如果有需要，在山洞前按“上”键就可以进入洞了！但现在你得赶紧去东边的"
					+ nameCarryPoints[5] + "!",

			"获得技能“" + TXT_SKILLNAME[2] + "”。按中键或5键施展。说真的，这真不是一项光明正大的技能，如果不喜欢，按“×”可以切换技能！",
			"战斗的时候，往往让人手忙脚乱。按“1”键可以快捷补血；按“3”键可以快捷补充法力",
			"获得技能“" + TXT_SKILLNAME[3]
					+ "”。对着敌人尸体，按“＃”可以施展，将敌人的尸体复活，并将其纳入己方阵营！", };

	private String[] TXT_PANL = new String[] { "已装备", "读取进度", "存储进度",
			"空", "进度" };

	private String[] TXT_INFITEMS = new String[] { "生命", "法力", "攻击",
			"防御", "火球数量", "毒雾数量", "火球攻击", "中毒时间", "宝宝生命", "宝宝数量", "等级",
			"姓名", "经验" };

	private String[] TXT_NAMEITEMS = new String[] { "红药水", "蓝药水",
			"金钱", "红宝石", "蓝宝石", "绿宝石", "黄宝石", "移动之星", "铁皮法杖", "乔丹", "鹿皮",
			"水晶戒指", "亮木法杖", "历练", "狼皮", "雄鹰指环", "元素法杖", "院长之袍", "踏雪", "奥图",
			"金度裁决", "罗克迪洛尔", "追风", "图纹", "索魂者", "神圣其拉", "和平靴", "光辉" };

	private String[] TXT_DLG = new String[] { "", "是否前往", "",
			"确定购买该物品？", "确定卖掉该物品？", "没有足够的金币！", "退出并保存进度？",
			"是否覆盖此记录？", "进度保存完毕！", "是否保存当前进度？", "等级提升!",
			"只有“移动之星”才能让" + TXT_ROLENAME[3] + "复活！", "人物等级不足！"
	};

	/**
	 * In each row, element 0 is the speaker label and the rest are display lines. Rows differ in
	 * length, from 3 to 10 elements.
	 */
	private String[][] TXT_HjSay = new String[][] { { TXT_ROLENAME[3] + ":",
			"谢天谢地，你终于出", "现了。不过我暂时无", "法向你们提供任何帮", "助。正如你所见，就",
			"算是全力以赴，我们", "现在也只能防御！不", "要再说了，赶快帮帮", "忙让这些恶心的家伙",
			"从我面前消失吧！" }, 
			{ TXT_ROLENAME[3] + ":",
			"看到我身后的山洞了", "么，那里面集结着一",
			"帮比这些臭虫更加凶", "残的魔界军团，随时", "都可能冲出来。天知",
			"道它们会把我们的世", "界变成什么样子，不", "管他们想干什么，我",
			"都不能让它们得逞。" },
			{ TXT_ROLENAME[3] + ":",
			"敌人的动作比我们想", "像的要快，敌人的主", "力军团已经由西向东", "杀过来了。如果我们",
			"再不采取行动，他们", "的突破口会越来越大", "。情况对我们很不利啊", "！" },
			{ TXT_ROLENAME[3] + ":",
		    "我守住洞口，你去那", "边！" },
		    { TXT_ROLENAME[3] + ":",
		    "不要管我，" + TXT_ROLENAME[1] + "那边", "有情况！" },
			{ TXT_ROLENAME[3] + ":",
			"没什么可说的，你才", "是我们真正的领袖，", "请接受我向您致以最",
			"崇高的敬意！" }

	};
	private String[][] TXT_chapSay = new String[][] { { TXT_ROLENAME[6] + ":",
			"我们的责任是驱散天", "空的乌云，让世界重", "现阳光。我能做的就", "是为你提供战斗装备", "！战斗吧！我很看好",
			"你哟..." } };
	

	private String[][] TXT_mysterySay = new String[][] { { TXT_ROLENAME[7] + ":",
			"人类文明正在接受空", "前的考验，在上帝放", "弃我们之前。我得做", "点什么！" } };

	
}
