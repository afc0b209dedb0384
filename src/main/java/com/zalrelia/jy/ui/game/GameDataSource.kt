/*
 * Builds an in-memory catalogue of 105 GameInfo entries: five hand-written ones, then 100
 * generated ones with ids 6 to 105. The generated titles, descriptions and detail texts take
 * phrases from fixed word pools, picked by the id modulo the pool size. Their tags come from a
 * shuffle of a combined short-tag pool. Kotlin runs the object's property initializers once, top
 * to bottom, on first access. So the pools must stay declared above extraGameList, and both lists
 * above gameList.
 */
package com.zalrelia.jy.ui.game

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Only gameList is public, so callers get the finished list and never touch the pools or the
 * generator.
 */
object GameDataSource {

    // --- 扩展数据池（用于凑齐100条数据） ---

    private val genres = listOf("动作角色扮演", "策略战棋", "硬核平台跳跃", "开放世界沙盒", "潜行解谜", "生存建造", "卡牌策略", "第一人称射击", "即时战略", "视觉小说")
    /**
     * Every pool here holds ten entries and is indexed with a value modulo its size. Adding or
     * removing entries changes which phrases each generated id gets, but it cannot go out of
     * range.
     */
    private val settings = listOf("赛博朋克都市", "蒸汽朋克飞艇", "古代仙侠秘境", "末日废土世界", "深海生物基地", "中世纪魔法王国", "未来太空殖民地", "克苏鲁神话小镇", "二战历史战场", "多重维度空间")
    private val themes = listOf("人性救赎", "时间悖论", "权力腐蚀", "科技伦理", "失落文明", "物种起源", "虚拟与现实", "命运抗争", "集体记忆", "个体自由")
    private val studios = listOf("星河工作室", "量子工坊", "灰烬游戏", "幻影互动", "九霄科技", "边界探索者", "遗迹守护者", "时空穿梭局", "超维视觉", "像素梦想家")
    private val mechanics = listOf("随机地牢生成", "基于物理的破坏系统", "多分支非线性叙事", "实时天气与环境影响", "动态经济系统", "创新的技能组合系统", "道德选择影响结局", "复杂的资源采集与分配", "时间倒流机制", "伙伴关系影响战斗力")
    private val npcs = listOf("一位神秘的流浪诗人", "拥有自我意识的AI", "被遗忘的古代英雄", "一位追求真理的科学家", "掌握禁忌力量的术士", "亦正亦邪的赏金猎人", "失去记忆的机械生命体", "城市地下网络的黑客", "试图阻止战争的领袖", "被封印的混沌之神")

    // 标签库，用于生成随机数据
    private val shortGenres = listOf("ARPG", "战棋", "跳跃", "沙盒", "潜行", "生存", "卡牌", "FPS", "RTS", "文字")
    private val shortThemes = listOf("救赎", "时间", "权力", "科伦", "文明", "起源", "虚实", "命运", "记忆", "自由")
    private val shortMechanics = listOf("肉鸽", "物理", "多线", "动态环境", "经济", "技能组", "道德", "资源", "倒流", "伙伴")

    /**
     * Joins the three short lists into 30 tags with no repeats. This must stay below those lists,
     * because initializers run in order.
     */
    private val allShortTags = shortGenres + shortThemes + shortMechanics

    // 基础的5条固定数据
    private val baseGameList = listOf(
        GameInfo(
            id = "1",
            title = "黑神话：悟空",
            description = "一款以中国神话为背景的动作角色扮演游戏。",
            coverUrl = "https://picsum.photos/400/200?random=1",
            detailContent = """
                《黑神话：悟空》是一款由游戏科学（Game Science）潜心研发的、以中国神话为背景的动作角色扮演游戏（ARPG）。故事深深植根于中国古典小说“四大名著”之一的《西游记》，但又在此基础上进行了大胆而富有创意的二次解读，构建了一个充满黑暗、魔幻和国风美学的宏大世界。玩家将不再扮演传统的取经人，而是扮演一位神秘的“天命人”，为了探寻昔日传说的真相，揭开神魔世界的重重迷雾，踏上这条充满危险与惊奇的西游之路。

                游戏的核心机制融合了硬核的“魂”系战斗风格与丰富的探索元素。战斗系统强调精准的闪避、格挡和最重要的——**七十二变**能力的使用。玩家可以通过收集散落的法宝和学习不同的变身能力，灵活应对各种强大的妖魔鬼怪。每一次变身都不仅仅是形态的改变，更代表着一套全新的战斗风格和技能树。例如，变身为金刚可以进行强力打击，而变身为小妖则可以潜行探路。这种多变的战斗体验是其最大的特色，要求玩家具备极高的反应速度和策略性。

                美术风格上，《黑神话：悟空》展现了顶级国风美学。从阴森诡异的妖洞到庄严宏伟的天宫遗址，每一个场景都充满了浓郁的东方古典韵味和魔幻色彩。开发团队通过最新的图形技术，将毛发、光影、水体等细节表现得淋漓尽致，为玩家呈现了一个既熟悉又陌生的宏大西游世界。叙事方面，游戏采用非线性叙事手法，通过碎片化的信息和隐晦的对话，引导玩家逐步拼凑出隐藏在《西游记》光环背后的残酷真相、神佛的堕落以及人性的挣扎。它不仅是一场视觉盛宴，更是一次对传统神话的深度哲学探讨。这款作品不仅在国内引起巨大轰动，在国际上也被视为中国游戏产业迈向3A级制作的里程碑式作品，无疑是近年来最受期待的动作RPG之一。它的成功预示着国风游戏在全球市场上的巨大潜力。
            """.trimIndent(),
            rating = 9.8f,
            tags = listOf("动作", "RPG", "神话", "国风", "硬核")
        ),
        GameInfo(
            id = "2",
            title = "原神",
            description = "米哈游开发的一款开放世界冒险游戏。",
            coverUrl = "https://picsum.photos/400/200?random=2",
            detailContent = """
                《原神》是由米哈游（miHoYo）自主研发的一款开放世界冒险 RPG 游戏，于2020年首次发布。游戏背景设定在一个名为“提瓦特”的奇幻世界，这是一个由七种元素交汇、七位神灵统治的广阔大陆。玩家在游戏中扮演一位“旅行者”，在与自己失散的孪生亲人被迫分离后，为了找回亲人和探寻世界的真相，与名叫派蒙的伙伴一同踏上了充满奇遇和挑战的旅程。这个旅程将带领玩家跨越风、岩、雷、草等七个元素国度，逐步揭开“原神”的真正含义。

                游戏的核心玩法是高度自由的开放世界探索和基于元素反应的创新战斗系统。提瓦特大陆拥有七个主要国家，每个国家都代表着不同的元素和文化风格。玩家可以自由攀爬高山、游泳渡河、利用风之翼滑翔，探索隐藏的宝箱、解谜和挑战秘境。战斗系统创新地引入了元素反应机制，这是《原神》区别于传统ARPG的关键。玩家需要灵活切换不同元素属性的角色，通过“水火蒸发”、“风雷扩散”等元素组合，打出高额伤害和控制效果。这种机制使得游戏的战斗深度和策略性大大增强，要求玩家不仅考验操作，更考验对元素搭配的理解。

                《原神》采用了精美细腻的二次元渲染美术风格，角色设计独特且富有魅力，搭配顶级声优配音和气势磅礴的交响乐配乐，为玩家提供了极高的视听享受。游戏采用免费游玩、角色抽取（Gacha）的商业模式，通过不断推出新的角色、武器和限定活动来保持游戏的活力和收入。由于其高质量的制作水准和持续的内容更新，《原神》在全球范围内取得了巨大的商业成功和文化影响力，被视为二次元开放世界游戏的标杆。它不仅是一款游戏，更是一个不断扩展的虚拟世界，为玩家提供了一个长期的、充满沉浸感的冒险体验，每周期的版本更新都带来了新的地图区域、主线剧情和限时挑战，保证了玩家群体持续有新的内容可以探索。
            """.trimIndent(),
            rating = 9.2f,
            tags = listOf("开放", "二次元", "Gacha", "RPG")
        ),
        GameInfo(
            id = "3",
            title = "英雄联盟",
            description = "多人在线战术竞技游戏。",
            coverUrl = "https://picsum.photos/400/200?random=3",
            detailContent = """
                《英雄联盟》（League of Legends，简称LOL）是由美国拳头游戏（Riot Games）开发，中国内地由腾讯游戏代理运营的一款多人在线战术竞技（MOBA）游戏。自2009年发布以来，它凭借其深刻的战略深度、快节奏的团队对抗以及成熟的电竞生态，迅速成长为全球电子竞技领域最具影响力和规模最大的游戏之一。游戏的核心目标是两支队伍（每队五名玩家）在一个对称地图上进行对抗，通过协作和策略摧毁对方基地中的“水晶枢纽”。

                游戏提供了超过百位的英雄角色供玩家选择，每个英雄都拥有独特的四项技能、天赋树、背景故事和明确的场上定位（如上单、打野、中单、下路、辅助）。这种巨大的英雄多样性带来了无穷的战术组合和学习深度，使得每一局游戏都是独一无二的体验。玩家通过击杀小兵、野怪和敌方英雄来获取金币和经验，从而提升英雄等级、购买装备，最终形成强大的战斗力。游戏强调团队合作、战略布局、地图资源的控制以及在关键时刻的即时反应能力。

                《英雄联盟》的成功绝不仅仅在于游戏本身的质量，更在于其打造的庞大且完善的电竞生态系统。每年举办的全球总决赛（Worlds）是全球收视率最高的电竞赛事之一，拥有数以亿计的观众，极大地提升了游戏的全球知名度和文化影响力。这种高度竞技性和观赏性，使得游戏在全球范围内拥有极高的玩家粘性和广泛的文化传播力。开发商Riot Games通过持续的英雄重做、地图机制更新和赛季大版本迭代，保证了游戏环境的平衡性和新鲜感。无论是休闲玩家还是追求竞技巅峰的职业选手，都能在召唤师峡谷中找到属于自己的乐趣和挑战，是当之无愧的MOBA游戏领域的王者。
            """.trimIndent(),
            rating = 9.5f,
            tags = listOf("MOBA", "竞技", "团队", "电竞", "PC")
        ),
        GameInfo(
            id = "4",
            title = "赛博朋克 2077",
            description = "发生在2077年的夜之城，权力更迭和身体改造是这里不变的主题。",
            coverUrl = "https://picsum.photos/400/200?random=4",
            detailContent = """
                《赛博朋克 2077》是一款由波兰知名游戏公司 CD Projekt Red 开发并于2020年发行的开放世界动作冒险 RPG 游戏。游戏背景设定在未来社会的反乌托邦大都市——夜之城（Night City），这是一个充斥着暴力、贫富差距、高科技义体和霓虹灯光的巨大熔炉。在这个权力更迭和身体改造成为主流的时代，玩家将扮演一名野心勃勃的雇佣兵：V，无论选择男性还是女性身份，都将卷入一场争夺“获得永生的关键”——独一无二的植入体“Relic”的阴谋之中，而V与传奇摇滚小子强尼·银手的关系也是故事的核心。

                游戏提供了极高的自由度和沉浸感。玩家可以从街头小子、流浪者和公司职员三种出身中选择，这会影响游戏的开局剧情和对话选项。玩家可以深度自定义V的外观、技能树和战斗风格，这些选择将深刻影响游戏剧情的走向和夜之城居民对V的态度。游戏采用第一人称视角，结合了黑客入侵、远程射击和近战格斗等多种战斗方式。玩家可以利用各种先进的义体技术增强自身能力，例如植入手臂上的“螳螂刀”或用于快速移动的强化腿，带来了极大的Build多样性。

                夜之城本身就是一个巨大的、充满活力的游戏世界，拥有六个截然不同的区域，从破败的沃森区到高耸入云的公司广场。玩家可以在其中自由探索、接受主线和支线任务、购买义体和车辆。虽然游戏在发布初期经历了技术上的波折，但通过后续的大量更新和内容扩展，游戏的稳定性和内容丰富度得到了显著提升。这款作品成功地营造了一种独特而迷人的未来科幻氛围，通过深刻的故事情节探讨了诸如身份认同、技术伦理、资本主义社会下的生存等严肃主题，是一部在视觉和思想上都极具冲击力的作品。
            """.trimIndent(),
            rating = 8.5f,
            tags = listOf("科幻", "开放", "FPS", "RPG")
        ),
        GameInfo(
            id = "5",
            title = "艾尔登法环",
            description = "让玩家走进辽阔的场景与地下迷宫探索未知，挑战困难重重的险境。",
            coverUrl = "https://picsum.photos/400/200?random=5",
            detailContent = """
                《艾尔登法环》（Elden Ring）是一款由 FromSoftware 开发，并由奇幻小说大师乔治·R·R·马丁（《冰与火之歌》作者）参与世界观构建的动作 RPG 游戏。它继承了 FromSoftware 标志性的“魂类”游戏设计精髓，但将其植入了一个规模空前的开放世界——“交界地”。这款游戏的核心魅力在于其辽阔的场景探索、挑战性的战斗设计以及碎片化的史诗级叙事，为玩家带来了前所未有的自由度与探索深度。

                玩家扮演一位“褪色者”，被命运指引，在交界地展开冒险，目标是收集大卢恩，修复破碎的艾尔登法环，并最终成为艾尔登之王。交界地是一个无缝衔接的巨大世界，充满了高耸的城堡、腐朽的沼泽、幽深的地下墓穴和隐藏的秘密。开放世界的设计鼓励玩家自由选择探索路径，打破了传统“魂”系游戏的线性结构。玩家可以骑马探索、挑战困难重重的“恶兆妖魔”等BOSS，也可以选择暂时避开，寻找更强大的力量或更简单的路径。

                战斗系统继承了“魂类”的高难度和高回报特性，强调耐心、观察和精确操作。除了传统的近战、法术和弓箭外，游戏加入了**“战灰”系统**，允许玩家自定义武器技能，以及**“骨灰”召唤灵体**协助战斗。这些新机制在保持核心挑战的同时，也为玩家提供了更多的策略选择，降低了新手玩家的上手难度。克服一个强大的BOSS所带来的成就感是该系列游戏最大的卖点。

                《艾尔登法环》的叙事是其独特的亮点。故事情节和背景信息被巧妙地隐藏在物品描述、环境细节和NPC的隐晦对话中，鼓励玩家自行拼凑出完整的世界观和历史。这种碎片化叙事方式极大地增强了世界的神秘感和玩家的探索欲望。凭借其卓越的艺术设计、深度的玩法和宏大的世界观，《艾尔登法环》被广泛认为是开放世界和动作RPG类型的巅峰之作，并获得了多项年度游戏大奖，是近年来最成功的游戏之一。
            """.trimIndent(),
            rating = 9.7f,
            tags = listOf("魂类", "开放", "硬核", "ARPG", "史诗")
        )
    )
    /**
     * Maps ids 6 through 105 to 100 entries, continuing the numbering of the fixed list. Tags come
     * from a new shuffle, so they change each time the process starts, while every other field
     * depends only on the id. Because the 30 tags have no repeats, distinct() always keeps three,
     * which the description and detail text need.
     */
    private val extraGameList = (6..105).map { i ->
        // 随机打乱标签并取前3个，模拟丰富的标签组合
        val tags = allShortTags.shuffled().take(3).distinct()
        // Ids are strings to match the fixed entries.
        val idStr = i.toString()

        // 组合出游戏中文名
        val title = "代号：${studios[i % studios.size]}的${themes[i % themes.size]}之${genres[i % genres.size]}"

        // 按序号生成评分
        val rating = (7.0 + (i % 3) * 0.5 + (i % 10) * 0.03).coerceAtMost(9.9)
        // BigDecimal is built from the double's string form, not from the double itself, so it
        // starts from the short decimal text and not the exact binary expansion. Scaling with DOWN
        // then truncates to two decimals. For example, i = 7 gives 7.0 + 1 × 0.5 + 7 × 0.03, which
        // is about 7.71.
        val ratingFloat = BigDecimal(rating.toString())
            .setScale(2, RoundingMode.DOWN)
            .toFloat()

        // The description repeats the title's theme, since both use i modulo the pool size. For i
        // = 6, index 6 of each pool gives studio 遗迹守护者, theme 虚拟与现实 and genre 卡牌策略. i = 16 yields
        // the same title, as does any id ten apart.
        GameInfo(
            id = idStr,
            title = title,
            description = "这款游戏在${tags[0]}和${tags[1]}方面做出了突破性创新，聚焦于${themes[i % themes.size]}主题。",
            coverUrl = "https://picsum.photos/400/200?random=$i",
            detailContent = generateUniqueDetailContent(i, title, tags), // 生成唯一详情
            rating = ratingFloat, // 赋值给 Float 类型
            tags = tags
        )
    }
    /**
     * Fills one fixed template with an entry from each of the six pools, each pool using a
     * different offset from 0 to 5 added to i. The genre shares the title's index, but the theme
     * uses i + 2, so it differs from the title's theme. For i = 6, the theme is themes[8], 集体记忆.
     * Every pool has ten entries, so ids ten apart produce the same text apart from their tags.
     * The template reads tags[0] and tags[1], and the padding branch also reads tags[2].
     */
    private fun generateUniqueDetailContent(i: Int, title: String, tags: List<String>): String {
        val genre = genres[i % genres.size]
        val setting = settings[(i + 1) % settings.size]
        val theme = themes[(i + 2) % themes.size]
        val studio = studios[(i + 3) % studios.size]
        val mechanic = mechanics[(i + 4) % mechanics.size]
        val npc = npcs[(i + 5) % npcs.size]

        // trimIndent removes the shared leading indentation so paragraphs start flush, and keeps
        // the blank lines between them. The ** markers stay in the string as literal characters.
        val content = """
            《$title》是由知名独立游戏开发商「$studio」倾力打造的一款划时代${genre}游戏。本作将故事背景设定在一个充满未知与危机的「$setting」之中，这里的空气中弥漫着被遗弃科技和古老${theme}交织的气息。玩家将扮演一名被称为“光影信使”的特工，你的任务是潜入这座城市的最深处，揭露关于${theme}的惊天秘密。这座城市因一场百年之前的灾难而被${theme}所支配，一切社会秩序都被扭曲的规则所取代。

            **核心玩法与机制：**
            游戏的核心机制围绕着创新的「$mechanic」展开。每一次进入遗迹，地图布局、敌人配置、乃至关键道具的刷新位置都会被随机重置，极大地提升了游戏的可重玩性与挑战性。战斗系统强调策略与节奏，玩家必须精确计算敌我双方的行动回合，合理利用${tags[0]}和${tags[1]}等能力配合，才能在险象环生的环境中生存下来。（注意：此处的 ${tags[0]} 是短标签，但由于前后文本充足，不影响整体描述的流畅性。）此外，游戏还加入了独特的“熵值”系统，随着玩家在遗迹中停留时间的增长，环境会变得越来越不稳定，迫使玩家在探索深度和生存压力之间做出艰难抉择。

            **深度叙事与角色互动：**
            游戏的叙事是其灵魂所在。它采用了非线性、多线程的叙事手法，玩家的每一次选择都会影响到剧情的关键走向和NPC的命运。在旅途中，你将邂逅如「$npc」等一系列性格复杂、拥有自己独立故事线的角色。与这些角色的互动，特别是通过对话中的道德判断，将决定你最终走向何种结局。游戏的主线故事表面上是寻找失落的密钥，深层却是一场关于${theme}和${theme}的哲学探讨。开发团队投入了大量的精力在文本创作上，官方透露剧情文本量高达70万字，确保了每一条分支剧情都充满吸引力。

            **艺术风格与声效：**
            美术方面，《$title》采用了${setting}特有的阴郁色调和精细的机械结构设计，完美地呈现了科技与衰败共存的矛盾美感。游戏的背景音乐由曾获国际大奖的作曲家团队制作，结合了古典交响乐的厚重感和未来电子乐的疏离感，为玩家带来了极具沉浸感的视听体验。总而言之，《$title》不仅是一款${genre}游戏，更是一部在${setting}中展开的关于${theme}的史诗级交互式小说。
        """.trimIndent()

        // Appends a closing paragraph only when the filled template is shorter than 500
        // characters. length counts UTF-16 units, so each common Chinese character counts as one.
        return if (content.length < 500) {
            // 极端情况下补足字数
            content + "\n\n补充说明：这款游戏在${tags[2]}元素的设计上达到了同类游戏的巅峰，其独特的美术风格和深刻的${theme}探讨，使其成为年度最值得期待的独立作品之一。开发团队承诺将持续更新内容，添加新的${mechanic}机制和隐藏剧情，以回馈社区的热情支持，保证了游戏的长期可玩性和活力。"
        } else {
            content
        }
    }

    /**
     * The fixed entries come first, so an entry's list position is its id minus one for all 105
     * entries: id 1 is at index 0 and id 105 at index 104. Ids are strings, so lookups by id
     * compare text, not numbers.
     */
    val gameList = baseGameList + extraGameList
}
