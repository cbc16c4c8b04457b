#!/usr/bin/env python3
"""Stand-in for the shop's HTTP API, a server that can't be had: a plain local replacement.

    python3 stubs/shop_server.py [port] [data.json]

It answers every path that the app calls, whatever host the app's URL names (OkGo's stand-in
sends them all here when -Dokgo.server=http://127.0.0.1:<port> is set), from the data file
shop_data.json beside it, and keeps the state that requests change (users, addresses, messages,
cart, favourites, bookings) in memory. Answers are {"ret":100,"msg":..,"data":..}; a uid whose
token is wrong answers ret 298. Port 0 takes a free port; the first line printed names it.
"""
import email.parser
import json
import os
import sys
import threading
import urllib.parse
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = {}
LOCK = threading.Lock()
ROUTES = {}


class Relogin(Exception):
    """The uid/token pair is unknown: the app must log in again (ret 298)."""


def route(*paths):
    def register(fn):
        for p in paths:
            ROUTES[norm(p)] = fn
        return fn
    return register


def norm(path):
    path = path.lower().rstrip('/')
    return path[:-5] if path.endswith('.html') else path


def ok(data='', msg='成功', **extra):
    return dict(ret=100, msg=msg, data=data, **extra)


def fail(msg, ret=101):
    return dict(ret=ret, msg=msg, data='')


def next_id(kind):
    DATA['next_id'] = DATA.get('next_id', 1000) + 1
    return str(DATA['next_id'])


def page(items, p, page_param='page_id', size_param=None, default_size=10):
    """Slices a list by the 1-based page number (and page size) that the request carries."""
    number = max(1, int(p.get(page_param) or 1))
    size = int(p.get(size_param) or default_size) if size_param else default_size
    return items[(number - 1) * size: number * size]


def user(p):
    """The user that uid/token name, or None for a guest; a wrong token raises Relogin."""
    uid = p.get('uid', '')
    if not uid:
        return None
    for u in DATA['users']:
        if u['uid'] == uid and u.get('token') and u['token'] == p.get('token'):
            return u
    raise Relogin()


def need_user(p):
    u = user(p)
    if u is None:
        raise Relogin()
    return u


def owner(p):
    """Whose cart or favourites: the user's uid, or the guest's AndroidSession."""
    u = user(p)
    return u['uid'] if u else 's:' + p.get('AndroidSession', '')


# ---------------------------------------------------------------- users
@route('/User/login')
def login(p):
    for u in DATA['users']:
        if u['mobile'] == p.get('mobile'):
            if u['password'] != p.get('password'):
                return fail('密码错误')
            u['token'] = uuid.uuid4().hex
            return ok([{'uid': u['uid'], 'token': u['token']}], '登录成功')
    return fail('账号不存在')


# ---------------------------------------------------------------- cart and favourites, shared
@route('/Cart/addCart')
def add_cart(p):
    """type=1 adds a diamond (goodId); otherwise a goods with its chosen options."""
    who = owner(p)
    if p.get('type') == '1':
        diamond = next((d for d in DATA['diamonds'] if d['id'] == p.get('goodId')), None)
        if diamond is None:
            return fail('裸钻不存在')
        line = dict(goods_type='diamond', goods_id=diamond['id'], name=diamond.get('name', ''),
                    price=diamond['price'])
    else:
        goods = next((g for g in DATA['goods'] if g['id'] == p.get('goods_id')), None)
        if goods is None:
            return fail('商品不存在')
        line = dict(goods_type='goods', goods_id=goods['id'], name=goods['name'], price=get_price(p)['data'] or goods['price'],
                    custom=goods.get('goods_type') == 4,
                    **{k: p[k] for k in p if k not in ('goods_id', 'uid', 'token', 'agent_id', 'AndroidSession', 'type')})
    line.update(cart_id=next_id('cart'), owner=who, number=int(p.get('number') or 1))
    DATA['cart'].append(line)
    return ok({'cart_id': line['cart_id']}, '加入购物车成功')


@route('/Cart/GetCartNumber')
def cart_number(p):
    who = owner(p)
    return ok(str(sum(l['number'] for l in DATA['cart'] if l['owner'] == who)))


@route('/Collection/add')
def collection_add(p):
    u = need_user(p)
    key = (p.get('type', 'goods'), p.get('goods_id'))
    if not any((c['type'], c['goods_id']) == key and c['uid'] == u['uid'] for c in DATA['collections']):
        DATA['collections'].append({'uid': u['uid'], 'type': key[0], 'goods_id': key[1]})
    return ok(msg='收藏成功！')


@route('/Collection/cancel')
def collection_cancel(p):
    u = need_user(p)
    ids = (p.get('goods_id') or '').split(',')
    DATA['collections'] = [c for c in DATA['collections']
                           if not (c['uid'] == u['uid'] and c['goods_id'] in ids)]
    return ok(msg='取消收藏成功!')


# ---------------------------------------------------------------- goods lists, shared
@route('/Goods/getGoodsList', '/Search/getList')
def goods_list(p):
    """Filters: category_id, goods_series_id, gid, goods_type, shape+weight (custom settings that
    fit a diamond), goods_attr_filter ("attr:value,attr:value"), preferential (rush-buy), keyword.
    Pages of 4 by page_id."""
    user(p)
    items = DATA['goods']
    for key, field in (('category_id', 'category_id'), ('goods_series_id', 'series_id'), ('gid', 'id'),
                       ('goods_type', 'goods_type')):
        if p.get(key):
            items = [g for g in items if str(g.get(field)) == p[key]]
    if p.get('shape'):
        w = float(p.get('weight') or 0)
        items = [g for g in items if g.get('shape') == p['shape'] and g['weight'] == w]
    for pair in filter(None, (p.get('goods_attr_filter') or '').split(',')):
        name, _, value = pair.partition(':')
        items = [g for g in items if g.get('attrs', {}).get(name) == value]
    if p.get('preferential'):
        items = [g for g in items if g.get('snap')]
    if 'keyword' in p:
        items = [g for g in items if p['keyword'] and p['keyword'] in g['name']]
        if not items:
            return ok({})
    return ok({'data': page(items, p, default_size=4), 'page_id': p.get('page_id') or '1'})


@route('/Index/indexSnapBuyingProduct')
def snap_buying(p):
    user(p)
    return ok({'data': page([g for g in DATA['goods'] if g.get('snap')], p, default_size=4),
               'page_id': p.get('page_id') or '1'})


# ---------------------------------------------------------------- matching a diamond and a custom setting, shared
def fits(goods, diamond):
    return goods.get('shape') == diamond['shape'] and goods['weight'] == diamond['weight']


@route('/Cart/custom_goodinfo')
def custom_goodinfo(p):
    """The custom setting of a cart line: the line's own goods, or the setting tid for a diamond line.
    The whole body is the answer (no data wrapper)."""
    user(p)
    line = next((l for l in DATA['cart'] if l['cart_id'] == p.get('cart_id')), None)
    if line is None:
        return fail('购物车中没有该商品')
    gid = line['goods_id'] if line['goods_type'] == 'goods' else p.get('tid')
    goods = next((g for g in DATA['goods'] if g['id'] == gid and g.get('goods_type') == 4), None)
    if goods is None:
        return fail('不是定制商品')
    return dict(ok(), cart_id=line['cart_id'], goods_id=goods['id'], name=goods['name'], price=goods['price'],
                shape=goods['shape'], weight=goods['weight'])


@route('/Cart/lzppAddCart')
def match_add_cart(p):
    """Matches cart line cart_id with goodId: a diamond for a setting line, a setting for a diamond
    line. The matched line holds both (goods_id, diamond_id) and their summed price."""
    user(p)
    line = next((l for l in DATA['cart'] if l['cart_id'] == p.get('cart_id')), None)
    if line is None:
        return fail('购物车中没有该商品')
    setting_id, diamond_id = ((line['goods_id'], p.get('goodId')) if line['goods_type'] == 'goods'
                              else (p.get('goodId'), line['goods_id']))
    goods = next((g for g in DATA['goods'] if g['id'] == setting_id and g.get('goods_type') == 4), None)
    diamond = next((d for d in DATA['diamonds'] if d['id'] == diamond_id), None)
    if goods is None or diamond is None or not fits(goods, diamond):
        return fail('裸钻与戒托不匹配')
    line.update(goods_type='goods', custom=True, goods_id=goods['id'], diamond_id=diamond['id'],
                name=goods['name'] + ' + ' + diamond['name'],
                price='%.2f' % (float(line['price']) + float(diamond['price'] if line['goods_type'] == 'goods' else goods['price'])))
    return ok(msg='匹配成功')


# ---------------------------------------------------------------- main screen and home
def home_answer(key):
    def answer(p):
        user(p)
        return ok(DATA['home'][key])
    return answer


for _path, _key in (('/index/indexBanner', 'banners'), ('/index/indexMenu', 'menu'),
                    ('/index/indexRecommendSeries', 'series'), ('/Public/appSysImage', 'foot'),
                    ('/Public/appSysStyle', 'style')):
    route(_path)(home_answer(_key))


@route('/index/indexRecommendProduct')
def recommend_product(p):
    user(p)
    return ok([{'gid': g['id'], 'name': g['name'], 'price': g['price']} for g in DATA['goods'] if g.get('recommend')])


@route('/Public/appInfo')
def app_info(p):
    """The whole body is the app info (version at top level)."""
    return dict(ok(), **DATA['home']['app_info'])


# ---------------------------------------------------------------- category, lists, filters, search
@route('/Goods/getCategoryList')
def category_list(p):
    user(p)
    return ok(DATA['catalog']['categories'])


@route('/Goods/getSeriesList')
def series_list(p):
    user(p)
    return ok(DATA['catalog']['series'])


@route('/Goods/getAttributes')
def attributes(p):
    attrs = {}
    for g in DATA['goods']:
        if str(g.get('goods_type')) == p.get('goods_type') and p.get('category_id', g['category_id']) == g['category_id']:
            for name, value in g.get('attrs', {}).items():
                values = attrs.setdefault(name, [])
                if value not in values:
                    values.append(value)
    return ok([{'name': k, 'values': v} for k, v in attrs.items()])


@route('/Search/getKeywords')
def keywords(p):
    user(p)
    return ok([{'keyword': k} for k in DATA['catalog']['keywords']])


# ---------------------------------------------------------------- goods details
def details(p):
    return DATA['goods_details'].get(p.get('goods_id'), {})


@route('/Goods/goodsInfo')
def goods_info(p):
    """Details keyed by goods id, with name/price of the goods and whether the user keeps it."""
    u = user(p)
    g = next((g for g in DATA['goods'] if g['id'] == p.get('goods_id')), None)
    if g is None:
        return fail('商品不存在')
    d = details(p)
    out = dict(describe=g['name'], number=g['id'], price=g['price'], hand=int('hands' in d),
               material=int('materials' in d),
               collect=int(any(u and c['uid'] == u['uid'] and c['type'] == 'goods' and c['goods_id'] == g['id']
                               for c in DATA['collections'])))
    out.update({k: v for k, v in d.items() if k not in ('hands', 'materials', 'hand_price')})
    return ok(out)


@route('/Goods/getHand')
def get_hand(p):
    return ok(details(p).get('hands', {'man': [], 'woman': []}))


@route('/Goods/get_material')
def get_material(p):
    return ok(details(p).get('materials', []))


@route('/Goods/get_price')
def get_price(p):
    """The material's price plus the surcharge of each chosen hand size."""
    d = details(p)
    m = next((m for m in d.get('materials', []) if m['material_id'] == p.get('material_id')), None)
    if m is None:
        return fail('材质不存在')
    extra = d.get('hand_price', {})
    return ok('%.2f' % (float(m['price']) + float(extra.get(p.get('hand'), 0)) + float(extra.get(p.get('woman_hand'), 0))))


# ---------------------------------------------------------------- cart, order, favourites
def my_lines(p, ids=None):
    who = owner(p)
    return [l for l in DATA['cart'] if l['owner'] == who and (ids is None or l['cart_id'] in ids.split(','))]


def joined(kind, gid):
    return next((g for g in DATA['diamonds' if kind == 'diamond' else 'goods'] if g['id'] == gid), None)


@route('/Cart/data_index')
def cart_index(p):
    return ok([dict(joined('diamond', l['goods_id']) or {}, **l) for l in my_lines(p)])


@route('/Cart/Data_ChangeGoodsNumber')
def cart_change_number(p):
    for l in my_lines(p, p.get('cart_id', '')):
        l['number'] = max(1, int(p.get('number') or 1))
    return ok()


@route('/Cart/Data_deleteCart')
def cart_delete(p):
    gone = my_lines(p, p.get('cart_id', ''))
    DATA['cart'] = [l for l in DATA['cart'] if l not in gone]
    return ok(msg='删除成功')


@route('/cart/Data_Confirm_Cart')
def cart_confirm(p):
    need_user(p)
    lines = my_lines(p, p.get('cart_id', ''))
    return ok({'cart_id': ','.join(l['cart_id'] for l in lines),
               'money': '%.2f' % sum(float(l['price']) * l['number'] for l in lines)}) if lines else fail('请选择商品')


@route('/Cart/Submit_Corder')
def cart_submit(p):
    order = cart_confirm(p)
    if order['data']:
        lines = my_lines(p, p['cart_id'])
        DATA['checkout'].setdefault('orders', []).append(dict(order['data'], uid=p['uid'], lines=lines))
        DATA['cart'] = [l for l in DATA['cart'] if l not in lines]
        order.update(data=dict(order['data'], **DATA['checkout']['bank']), msg='提交成功')
    return order


def my_collections(p):
    u = need_user(p)
    return [(c, g) for c in DATA['collections'] if c['uid'] == u['uid'] for g in [joined(c['type'], c['goods_id'])] if g]


@route('/Collection/get_list')
def collection_list(p):
    return ok([dict(g, goods_id=c['goods_id']) for c, g in my_collections(p)])


@route('/Collection/add_collection_to_cart')
def collection_to_cart(p):
    moved = [(c, g) for c, g in my_collections(p) if c['goods_id'] in (p.get('goods_id') or '').split(',')]
    for c, g in moved:
        DATA['cart'].append(dict(goods_type=c['type'], goods_id=g['id'], name=g['name'], price=g['price'],
                                 custom=g.get('goods_type') == 4, cart_id=next_id('cart'), owner=c['uid'], number=1))
        DATA['collections'].remove(c)
    return ok(msg='加入购物车成功') if moved else fail('请选择商品')


# ---------------------------------------------------------------- diamonds and try-on
@route('/Diamond/getList')
def diamond_list(p):
    """Filters: Weight "a-b", Shape and the criteria names (Color=F...); order price|weight, desc asc|desc."""
    user(p)
    items = DATA['diamonds']
    if p.get('Weight'):
        lo, hi = map(float, p['Weight'].split('-'))
        items = [d for d in items if lo <= d['weight'] <= hi]
    for key in ['Shape'] + [c['name'] for c in DATA['tryon']['criteria']]:
        if p.get(key):
            items = [d for d in items if d[key.lower()] == p[key]]
    order = 'price' if p.get('order') == 'price' else 'weight'
    items = sorted(items, key=lambda d: float(d[order]), reverse=p.get('desc') == 'desc')
    return ok({'data': page(items, p, size_param='page_size'), 'total': len(items)})


@route('/Diamond/searchCriteria')
def diamond_criteria(p):
    return ok(DATA['tryon']['criteria'])


@route('/Goods/chengpinImageList')
def tryon_images(p):
    return ok([i for i in DATA['tryon']['images'] if i['type'] == p.get('type')])


@route('/index/tryShare')
def tryon_upload(p):
    image = p.get('userimage')
    if not isinstance(image, bytes):
        return fail('没有图片')
    name = '/Uploads/tryon/%s.jpg' % next_id('upload')
    DATA['tryon'].setdefault('uploads', []).append({'name': name, 'goods_id': p.get('goods_id'), 'size': len(image)})
    return ok(name, '上传成功，%d字节' % len(image))


# ---------------------------------------------------------------- mine, news, booking
def mine(kind, u=None):
    return [x for x in DATA['mine'][kind] if u is None or x['uid'] == u['uid']]


def drop(kind, key, p):
    u = need_user(p)
    DATA['mine'][kind] = [x for x in mine(kind) if x['uid'] != u['uid'] or x[key] != p.get(key)]
    return ok(msg='删除成功')


@route('/User/addressList')
def address_list(p):
    return ok(page(mine('addresses', need_user(p)), p, 'page', 'n'))


@route('/User/addressSave')
def address_save(p):
    u = need_user(p)
    if not (p.get('name') and p.get('phone') and p.get('address')):
        return fail('请填写收货人、电话和地址')
    a = next((a for a in mine('addresses', u) if a['address_id'] == p.get('address_id')), None)
    if a is None:
        a = {'address_id': next_id('address'), 'uid': u['uid']}
        DATA['mine']['addresses'].append(a)
    if p.get('is_default') == '1':
        for other in mine('addresses', u):
            other['is_default'] = '0'
    a.update({k: p.get(k, '') for k in ('name', 'phone', 'address', 'province_id', 'city_id', 'district_id', 'is_default')})
    return ok(msg='保存成功')


@route('/User/addressDelete')
def address_delete(p):
    return drop('addresses', 'address_id', p)


@route('/User/messageList')
def message_list(p):
    return ok(page(mine('messages', need_user(p)), p, 'page', 'n'))


@route('/User/dmessageList')
def message_delete(p):
    return drop('messages', 'msg_id', p)


@route('/User/passwordChange')
def password_change(p):
    u = need_user(p)
    if u['password'] != p.get('old_password'):
        return fail('原密码错误')
    if not p.get('new_password') or p['new_password'] != p.get('confirm_password'):
        return fail('两次输入的新密码不一致')
    u['password'] = p['new_password']
    u['token'] = uuid.uuid4().hex
    return ok(u['token'], '密码修改成功')


@route('/user/loginout')
def logout(p):
    need_user(p)['token'] = ''
    return ok(msg='退出成功')


@route('/Article/getCategoryList')
def article_categories(p):
    user(p)
    return ok(mine('categories'))


@route('/Article/getArticleCategoryList')
def articles(p):
    user(p)
    items = page([a for a in mine('articles') if a['cid'] == p.get('cid')], p, 'page', 'n')
    return ok(items) if items else fail('没有更多的文章了')


@route('/Store/storeList', '/Store/getStoreList')
def stores(p):
    user(p)
    keys = ('province_id', 'city_id', 'district_id')
    return ok(page([s for s in mine('stores') if all(not p.get(k) or s[k] == p[k] for k in keys)], p, 'page', 'n', 50))


@route('/Store/onlineBooked')
def store_book(p):
    u = need_user(p)
    if not (p.get('time') and p.get('name') and p.get('phone')):
        return fail('请填写预约时间、姓名和电话')
    DATA['mine']['bookings'].append(dict(p, uid=u['uid']))
    return ok(msg='预约成功')


# ---------------------------------------------------------------- the HTTP side
class Handler(BaseHTTPRequestHandler):

    def do_GET(self):
        self.answer({})

    def do_POST(self):
        length = int(self.headers.get('Content-Length') or 0)
        body = self.rfile.read(length)
        ctype = self.headers.get('Content-Type', '')
        fields = {}
        if ctype.startswith('multipart/'):
            msg = email.parser.BytesParser().parsebytes(b'Content-Type: ' + ctype.encode() + b'\r\n\r\n' + body)
            for part in msg.get_payload():
                name = part.get_param('name', header='content-disposition')
                data = part.get_payload(decode=True)
                fields[name] = data if part.get_filename() else data.decode()
        else:
            fields = dict(urllib.parse.parse_qsl(body.decode(), keep_blank_values=True))
        self.answer(fields)

    def answer(self, fields):
        url = urllib.parse.urlsplit(self.path)
        p = dict(urllib.parse.parse_qsl(url.query, keep_blank_values=True))
        p.update(fields)
        fn = ROUTES.get(norm(url.path))
        if fn is None:
            self.send_error(404)
            return
        with LOCK:
            try:
                result = fn(p)
            except Relogin:
                result = fail('登录已失效，请重新登录', 298)
        body = (result if isinstance(result, str) else json.dumps(result, ensure_ascii=False)).encode()
        self.send_response(200)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, fmt, *args):
        sys.stderr.write('%s\n' % (fmt % args))


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    with open(sys.argv[2] if len(sys.argv) > 2 else os.path.join(HERE, 'shop_data.json'), encoding='utf-8') as f:
        DATA.update(json.load(f))
    server = ThreadingHTTPServer(('127.0.0.1', port), Handler)
    print('listening on http://127.0.0.1:%d' % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
