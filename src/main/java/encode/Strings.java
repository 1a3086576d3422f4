/*
 * Holds every label and message the screens show as static fields, read by name from any class
 * without an instance. Several fields are seeded from the final constants at the top, or copy
 * earlier fields and array entries, so the textual order of the declarations is part of how the
 * values are set.
 */
package encode;

/**
 * The labels and messages the screens show.
 */
public class Strings {
    /**
     * Final constants: editing one also changes the starting text of each field seeded from it,
     * such as back, backLabel and backText from BACK.
     */
    public static final String BACK = "Trở về";
    public static final String CLOSE = "Đóng";
    public static final String COLLECT = "Nhận";
    public static final String DONE = "Xong";
    /**
     * ENERGY and GOLD start with a space so they can be appended straight after a number, as 50 +
     * GOLD giving "50 xu".
     */
    public static final String ENERGY = " năng lượng";
    public static final String GOLD = " xu";
    public static final String LOADING_GAME = "Đang tải trò chơi";
    public static final String LOADING_MENU = "Đang tải menu";
    public static final String NOTICE = "Thông báo";
    public static final String SELL = "Bán";
    public static final String TITLE_ROULETTE = "roulette";

    /**
     * These fields are not final, so they can be reassigned at run time; a field seeded from
     * another, as selectLabel from select, keeps the value it copied at class initialization and
     * does not follow a later change.
     */
    public static String back = BACK;
    public static String backLabel = BACK;
    public static String backText = BACK;
    public static String closeLabel = CLOSE;
    public static String select = "Chọn";
    public static String selectLabel = select;
    public static String selectText = select;
    public static String notice = NOTICE;
    public static String ok = "OK";
    public static String use = "Dùng";
    public static String buyLabel = "Mua";
    public static String shopLabel = "Cửa hàng";
    public static String bagTitle = "Túi đồ";
    public static String sendLabel = "Gửi";
    public static String exitLabel = "Thoát";
    public static String menuLabel = "Menu";
    public static String helpLabel = "Trợ giúp";
    public static String hintLabel = "Bắt đầu";
    public static String idleLabel = "Bàn";
    public static String waitingLabel = "Đang chờ...";
    public static String inviteLabel = "Mời";
    public static String kickLabel = "Đuổi";
    public static String surrenderLabel = "Đầu hàng";
    public static String settingsLabel = "Cài đặt";
    public static String statusLabel = "Đánh";
    public static String playLabel = "Mức cược";
    public static String nameLabel = "Tên người chơi";
    public static String infoLabel = "Thông tin";
    public static String itemsLabel = "Đổi";
    public static String soundLabel = "Âm thanh";
    public static String resetLabel = "Bạn muốn đăng xuất?";
    public static String commandLabel = "Đặt";
    public static String accountLabel = "Tài khoản: ";
    public static String balanceLabel = "Số dư: ";
    public static String loadingText = "Đang tải...";
    public static String connectingText = "Đang kết nối";
    public static String connectError = "Không kết nối được máy chủ";
    public static String leaveConfirm = "Bạn muốn rời bàn khi đang chơi?";
    public static String startErrorMsg = "Chưa đủ người sẵn sàng";
    public static String resultMessage = "Kết thúc ván";
    /**
     * leftSuffix and roundSuffix begin with a space and roomPrefix ends with one, so concatenation
     * needs no extra spacing: roomPrefix + 3 gives "Phòng 3".
     */
    public static String leftSuffix = " đã rời bàn";
    public static String roundSuffix = " ván";
    public static String roomPrefix = "Phòng ";
    public static String roomPack = "room";
    public static String chatLabel = "Trò chuyện";
    public static String passLabel = "Bỏ lượt";
    /**
     * Ends with a space so the player's place can follow directly.
     */
    public static String rankLabel = "Bạn về thứ ";
    public static String stakeError = "Mức cược phải là một số";
    /**
     * ShowHelpAction shows this text; it names the key indices that TickDispatcher hands to
     * screens (4/6, 2/8, the left soft key, star and pound), so it should be kept in step if that
     * key handling changes.
     */
    public static String roomHelp = "Chọn một phòng để vào bàn. Chủ bàn bắt đầu ván khi mọi người đã sẵn sàng. Trong ván: 4/6 chọn lá, 2/8 nhấc lá, phím trái đánh (không nhấc lá nào là bỏ lượt), * hoặc # để trò chuyện.";
    public static String iconPack = "icon";
    public static String listTitle = "Đổi mật khẩu";
    public static String menuTitle = "Thông tin";
    /**
     * ShopManager.selectItem shows this before queuing the SpendItemTask that buys the chosen
     * quantity.
     */
    public static String buyConfirmPrompt = "Bạn muốn mua vật phẩm này?";
    public static String buyFertilizer = "Mua phân bón";
    public static String confirmMove = "Chuyển vật phẩm này?";
    public static String openLinkPrompt = "Mở trang nạp tiền?";
    public static String linkMarker = "http";
    public static String userPlaceholder = "%user%";
    /**
     * Leading space, as with GOLD; goldSuffix below is initialized from it.
     */
    public static String amountSuffix = " lượng";
    public static String notAvailablePrefix = "Bạn chưa có ";
    public static String titlePrefix = "Danh hiệu: ";
    /**
     * detailPrefix, a name and detailSuffix form one sentence: detailPrefix + X + detailSuffix
     * gives "Cần X để mở".
     */
    public static String detailPrefix = "Cần ";
    public static String detailSuffix = " để mở";
    /**
     * Both prefixes end with a space so a count or price can be appended directly.
     */
    public static String footerPrefix = "Bạn có: ";
    public static String valuePrefix = "Giá: ";
    public static String doneLabel = "Xong";
    public static String doneActiveLabel = "Thu hoạch";
    public static String inputTitle = "Nhập";
    public static String inputLabel = "Số điện thoại";
    public static String inputHint = "Nhập số điện thoại của bạn";
    public static String textInputText = "Nhập số điện thoại";
    public static String resetAudioText = "Âm thanh";
    public static String sendType3Text = "Bạn bè";
    public static String sendType6Text = "Hộp thư";
    public static String invokeServiceText = "Nhiệm vụ";
    public static String resumeSessionText = "Về nông trại";
    public static String compactHeader1 = "Phòng";
    public static String compactHeader2 = "Mức";
    public static String compactHeader3 = "Người";

    /**
     * titles and compactTitles are parallel: the same index names the same game in full and in
     * short form, so both must keep the same length and order.
     */
    public static String[] titles = {"Tiến Lên", "Phỏm", "Caro", "Cờ Tướng"};
    public static String[] compactTitles = {"TL", "Phỏm", "Caro", "CT"};
    public static String[] categoryNames = {"Phòng thường", "Phòng cao cấp", "Phòng VIP", "Phòng riêng"};
    public static String[] itemPrefix = {"Vật phẩm: "};
    /**
     * The index is the action code passed to ShopManager.act (0 upgrade, 1 use, 2 sell, 3 store);
     * useConfirmText below reads entry 1, so reordering changes that text too.
     */
    public static String[] actionPrompts = {"Nâng cấp vật phẩm này?", "Dùng vật phẩm này?", "Bán vật phẩm này?", "Cất vật phẩm này?"};
    public static String[] modeLabels = {"Chơi nhanh", "Chơi thường", "Chơi chậm"};
    public static String[] optionLabels = {"Nạp thẻ", "Nạp qua tin nhắn"};
    public static String[] rechargeTitles = {"Nạp tiền", "Nạp xu", "Tài khoản"};
    /**
     * Entries 0 and 1 are the messages for an empty field, and entries 2 and 3 the labels of those
     * same two fields, card code then serial, in matching order.
     */
    public static String[] cardTexts = {"Bạn chưa nhập mã thẻ", "Bạn chưa nhập số seri", "Mã thẻ", "Số seri"};
    /**
     * Labels of the three sound choices in the order back, on, off, matching ShowBackAction,
     * ShowDetailAction and ShowCancelAction.
     */
    public static String[] soundLabels = {"Trở về", "Bật", "Tắt"};
    /**
     * Each pair is a two-part label for one of the three password fields, in the order
     * ShowItemsAction writes their texts in request 96: old, new, new again.
     */
    public static String[][] optionNames = {
        {"Mật khẩu", "cũ"},
        {"Mật khẩu", "mới"},
        {"Nhập lại", "mật khẩu"},
    };

    // farm
    public static String stateLabel = "Trạng thái: ";
    public static String historyLabel = "Đã làm: ";
    public static String deficitLabel = "Còn thiếu: ";
    public static String resultTitle = "Kết quả";
    public static String scoreLabel = "Điểm: ";
    public static String wonLabel = "Thắng";
    public static String lostLabel = "Thua";
    public static String rankingTitle = "Xếp hạng";
    public static String placeLabel = "Trang trí";
    public static String moveLabel = "Di chuyển";
    public static String turnLabel = "Xoay";
    public static String deleteLabel = "Xoá";
    public static String nextLabel = "Vật tiếp";
    public static String firstLabel = "Về vật đầu";
    public static String homeLabel = "Về chỗ mình";
    public static String resendLabel = "Gửi lại";
    public static String deselectLabel = "Bỏ chọn";
    public static String cancelLabel = "Huỷ";
    public static String viewLabel = "Xem";
    public static String visitLabel = "Thăm";
    public static String greetLabel = "Chào";

    // The older version's labels (unnamed.CityScreen reads them as Texts, another name of this
    // class).
    public static String acceptLabel = "Đồng ý";
    public static String challengeLabel = "Thách đấu";
    public static String challengeText = " thách đấu ";
    /**
     * Aliases from here on copy an earlier field, so that field must stay declared above: moving
     * it below is an illegal forward reference and will not compile.
     */
    public static String changePasswordTitle = listTitle;
    public static String cityLabel = "Thành phố";
    public static String clanLabel = "Bang hội";
    public static String confirmLabel = "Xác nhận";
    public static String enterFailedText = "Không vào được";
    public static String exchangeLabel = itemsLabel;
    public static String exitConfirmText = "Bạn muốn thoát?";
    public static String friendLabel = "Kết bạn";
    public static String friendRequestPrefix = "Lời mời kết bạn từ ";
    public static String friendRequestSuffix = "Đồng ý?";
    public static String friendsLabel = sendType3Text;
    public static String giftLabel = "Tặng quà";
    public static String goldSuffix = amountSuffix;
    public static String inventoryLabel = "Hành trang";
    public static String inviteSentText = "Đã gửi lời mời";
    public static String mapLabel = "Bản đồ";
    public static String moneyPrefix = "Tiền: ";
    public static String onText = "lên";
    public static String optionsLabel = "Tùy chọn";
    public static String profileLabel = "Hồ sơ";
    public static String rankingLabel = "Xếp hạng";
    public static String storageLabel = "Kho";
    public static String talkLabel = "Nói chuyện";
    public static String titleSuffix = "";
    public static String tradeLabel = "Giao dịch";
    public static String tradeTitle = tradeLabel;
    /**
     * Depends on actionPrompts being initialized above; it takes entry 1, the use prompt.
     */
    public static String useConfirmText = actionPrompts[1];
    public static String useLabel = use;
    public static String usedText = "dùng";
    public static String youLabel = "Bạn";
    public static String[] buildingNames = {"Nhà", "Chợ", "Trường", "Bệnh viện"};
    /** The city map's places in the order citiMap marks them; the placeholder map marks none. */
    public static String[] placeNames = {};
    public static String[] zoneLabels = {};

    /** The plot commands (BuildingScreen). */
    public static String startTimerLabel = "Bắt đầu";
    public static String cancelTimerLabel = "Hủy";
    public static String scheduleLabel = "Hẹn giờ";

    /** The folder of the data files: the program keeps them at the root of its resources. */
    public static String resourcePath() {
        return "";
    }
}
